/*
 * Gson fills this from the geocoding reply, and callers read status and results. Results is null
 * if the reply left the key out.
 */
package store.pocketmall.user.models.google_maps;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the reverse-geocoding call; status is "OK" when results holds at least one address.
 */
public class GeocodingResponse {

	@SerializedName("status")
	private String status;

	@SerializedName("results")
	private List<ResultsItem> results;

	public String getStatus(){
		return status;
	}

	public List<ResultsItem> getResults(){
		return results;
	}
}
