/*
 * Gson model keeping the points string exactly as received, undecoded.
 */
package store.pocketmall.user.models.track_order;

import com.google.gson.annotations.SerializedName;

public class Polyline{

	@SerializedName("points")
	private String points;

	public String getPoints(){
		return points;
	}
}
