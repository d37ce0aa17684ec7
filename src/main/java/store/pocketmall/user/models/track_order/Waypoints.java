/*
 * Gson fills one route leg from JSON. Only the start, the end and the polyline have getters, so
 * distance and duration are parsed but cannot be read through this class.
 */
package store.pocketmall.user.models.track_order;

import com.google.gson.annotations.SerializedName;

/**
 * One leg of a route: its ends and the encoded polyline between them.
 */
public class Waypoints {

	@SerializedName("start_location")
	private StartLocation startLocation;

	@SerializedName("end_location")
	private EndLocation endLocation;

	@SerializedName("polyline")
	private Polyline polyline;

	@SerializedName("distance")
	private Distance distance;

	@SerializedName("duration")
	private Duration duration;

	public StartLocation getStartLocation(){
		return startLocation;
	}

	public EndLocation getEndLocation(){
		return endLocation;
	}

	public Polyline getPolyline(){
		return polyline;
	}
}
