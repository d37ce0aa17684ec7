/*
 * Gson model of the northeast corner's lat and lng; absent keys read back as 0.0.
 */
package store.pocketmall.user.models.google_maps;

import com.google.gson.annotations.SerializedName;

public class Northeast {

	@SerializedName("lng")
	private double lng;

	@SerializedName("lat")
	private double lat;


	public double getLat(){
		return lat;
	}

	public double getLng() {
		return lng;
	}
}
