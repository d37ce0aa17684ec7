/*
 * Gson fills one result's location, its precision type, viewport and bounds here; no getters
 * expose them.
 */
package store.pocketmall.user.models.google_maps;

import com.google.gson.annotations.SerializedName;

public class Geometry {

	@SerializedName("location")
	private Location location;

	@SerializedName("location_type")
	private String locationType;

	@SerializedName("viewport")
	private Viewport viewport;

	@SerializedName("bounds")
	private Bounds bounds;
}
