/*
 * Gson-mapped time-based delivery charge: the charge amount and a boolean telling whether it
 * applies.
 */
package store.pocketmall.user.models;

import com.google.gson.annotations.SerializedName;

public class TimeBasedDeliveryChargeItem {

    @SerializedName("time_based_charge")
    private double timeBasedCharge;

    /**
     * Unlike the flags in UrgentDeliveryCharge and SpecialCondition, this one is a JSON boolean
     * rather than 0 or 1.
     */
    @SerializedName("is_time_based_charge_applicable")
    private boolean isTimeBasedChargeApplicable;

    public double getTimeBasedCharge() {
        return timeBasedCharge;
    }

    public boolean isTimeBasedChargeApplicable() {
        return isTimeBasedChargeApplicable;
    }
}
