/*
 * One payment option with an id, a name and two int flags; isActive and isDefault read a flag as
 * true only when it is exactly 1.
 */
package store.pocketmall.user.models;

import com.google.gson.annotations.SerializedName;

public class PaymentTypeItem {

    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("is_active")
    private int isActive;
    @SerializedName("is_default")
    private int isDefault;

    public int getId() {
        return id;
    }

    public int getIsActive() {
        return isActive;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public String getName() {
        return name;
    }

    /**
     * Any value other than 1, such as 0 or 2, reads as false.
     */
    public boolean isActive() {
        return isActive == 1;
    }

    public boolean isDefault() {
        return isDefault == 1;
    }

    /**
     * Setters take the raw int, so setIsActive(1) makes isActive() true.
     */
    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
