/*
 * Holds a Gson-mapped scheduled-delivery charge block. It carries a validity flag, a message, the
 * charge and the applied charge, and a schedule flag that arrives as an integer.
 */
package store.pocketmall.user.models;

import com.google.gson.annotations.SerializedName;

public class ScheduleDeliveryChargeItem {

    @SerializedName("is_valid")
    private boolean isValid;

    @SerializedName("message")
    private String message;

    @SerializedName("schedule_delivery_charge")
    private double scheduleDeliveryCharge;

    @SerializedName("schedule_delivery_charge_applied")
    private double scheduleDeliveryChargeApplied;

    @SerializedName("is_schedule_delivery")
    private int isScheduleDelivery;

    public String getMessage() {
        return message;
    }

    public double getScheduleDeliveryCharge() {
        return scheduleDeliveryCharge;
    }

    public double getScheduleDeliveryChargeApplied() {
        return scheduleDeliveryChargeApplied;
    }

    public boolean isValid() {
        return isValid;
    }

    /**
     * Only the value 1 counts as scheduled. 0 or any other integer, including the default 0 when
     * the key is absent, gives false.
     */
    public boolean isScheduleDelivery() {
        return isScheduleDelivery == 1;
    }
}
