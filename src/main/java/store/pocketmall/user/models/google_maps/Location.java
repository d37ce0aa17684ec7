/*
 * Gson model of one lat/lng pair; a missing key leaves that coordinate at 0.0, indistinguishable
 * from zero.
 */
package store.pocketmall.user.models.google_maps;

import com.google.gson.annotations.SerializedName;

public class Location {

	@SerializedName("lng")
	private double lng;

	@SerializedName("lat")
	private double lat;

	public double getLat(){
		return lat;
	}

	public double getLng(){
		return lng;
	}
}
