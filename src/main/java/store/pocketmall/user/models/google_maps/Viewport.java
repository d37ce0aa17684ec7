/*
 * Gson model with the same northeast and southwest shape as Bounds, kept as its own type; missing
 * corners stay null.
 */
package store.pocketmall.user.models.google_maps;

import com.google.gson.annotations.SerializedName;

public class Viewport {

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
