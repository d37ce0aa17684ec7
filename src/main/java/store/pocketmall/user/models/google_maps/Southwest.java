/*
 * Gson model of the southwest corner's coordinates; a key absent from the JSON leaves that value
 * at 0.0.
 */
package store.pocketmall.user.models.google_maps;

import com.google.gson.annotations.SerializedName;

public class Southwest {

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
