/*
 * Gson model of an end point's lat and lng; a missing key leaves that value at 0.0.
 */
package store.pocketmall.user.models.track_order;

import com.google.gson.annotations.SerializedName;

public class EndLocation{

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
