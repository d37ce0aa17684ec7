/*
 * Gson model of one geocoding result, grouping its address components, formatted address,
 * geometry, place id, plus code and type tags. Gson fills each field from the JSON key named in
 * its annotation, so any field whose key is missing stays null, lists included. Nothing here
 * validates or copies the data.
 */
package store.pocketmall.user.models.google_maps;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ResultsItem {

	@SerializedName("address_components")
	private List<AddressComponentsItem> addressComponents;

	@SerializedName("formatted_address")
	private String formattedAddress;

	@SerializedName("geometry")
	private Geometry geometry;

	@SerializedName("place_id")
	private String placeId;

	@SerializedName("plus_code")
	private PlusCode plusCode;

	@SerializedName("types")
	private List<String> types;

	public List<AddressComponentsItem> getAddressComponents(){
		return addressComponents;
	}

	public String getFormattedAddress(){
		return formattedAddress;
	}

	public Geometry getGeometry(){
		return geometry;
	}

	public String getPlaceId(){
		return placeId;
	}

	public PlusCode getPlusCode(){
		return plusCode;
	}

	public List<String> getTypes(){
		return types;
	}
}
