/*
 * Gson model of a box with northeast and southwest corners; a corner missing from the JSON stays
 * null.
 */
package store.pocketmall.user.models.google_maps;

import com.google.gson.annotations.SerializedName;

public class Bounds {

	@SerializedName("northeast")
	private Northeast northeast;

	@SerializedName("southwest")
	private Southwest southwest;

	public Northeast getNortheast(){
		return northeast;
	}

	public Southwest getSouthwest(){
		return southwest;
	}
}
