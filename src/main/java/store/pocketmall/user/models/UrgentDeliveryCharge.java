/*
 * Gson-mapped urgent delivery option: its charge amount and an integer enabled flag.
 */
package store.pocketmall.user.models;

import com.google.gson.annotations.SerializedName;

public class UrgentDeliveryCharge {

    @SerializedName("urgent_delivery_charge")
    private double urgentDeliveryCharge;

    @SerializedName("is_urgent_delivery_enabled")
    private int isUrgentDeliveryEnabled;

    public double getUrgentDeliveryCharge() {
        return urgentDeliveryCharge;
    }

    /**
     * True only for the value 1; 0 or an absent key gives false.
     */
    public boolean isUrgentDeliveryEnabled() {
        return isUrgentDeliveryEnabled == 1;
    }
}
