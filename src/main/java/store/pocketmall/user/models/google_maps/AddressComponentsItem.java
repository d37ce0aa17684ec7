/*
 * Gson fills one part of a geocoded address here, with its long name, short name and type labels;
 * no getters expose them.
 */
package store.pocketmall.user.models.google_maps;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddressComponentsItem {

	@SerializedName("long_name")
	private String longName;

	@SerializedName("short_name")
	private String shortName;

	@SerializedName("types")
	private List<String> types;
}
