/*
 * Gson-mapped special delivery condition: display text, the extra delivery charge it carries, and
 * an integer flag saying whether it applies.
 */
package store.pocketmall.user.models;

import com.google.gson.annotations.SerializedName;

public class SpecialCondition {

    @SerializedName("special_condition_text")
    private String specialConditionText;

    @SerializedName("special_condition_delivery_charge")
    private double specialConditionDeliveryCharge;

    @SerializedName("is_special_condition")
    private int isSpecialCondition;

    public double getSpecialConditionDeliveryCharge() {
        return specialConditionDeliveryCharge;
    }

    public String getSpecialConditionText() {
        return specialConditionText;
    }

    /**
     * Only 1 means the condition applies; any other value, including a missing key, reads as
     * false.
     */
    public boolean isSpecialCondition() {
        return isSpecialCondition == 1;
    }
}
