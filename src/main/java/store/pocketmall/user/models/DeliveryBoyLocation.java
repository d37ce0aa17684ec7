/*
 * Holds a latitude, a longitude and a time value parsed by Gson.
 */
package store.pocketmall.user.models;

import com.google.gson.annotations.SerializedName;

public class DeliveryBoyLocation {

    /**
     * Typed as Object: Gson stores a JSON number here as a Double, which the getters unbox, and a
     * missing or null value gives 0.0.
     */
    @SerializedName("lat")
    private Object lat;
    @SerializedName("lng")
    private Object lng;
    @SerializedName("time")
    private int time;

    public double getLatitude() {
        return lat == null ? 0.0 : (double) (lat);
    }

    public double getLongitude() {
        return lng == null ? 0.0 : (double) (lng);
    }

    public int getTime() {
        return time;
    }
}
