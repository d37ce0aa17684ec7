/*
 * Holds an order in progress as Gson decodes it: the order id, a numeric status with its display
 * name, a category, vendor details with shop coordinates, an OTP and the assigned delivery person.
 * It is not Parcelable and has no setters, so its values come only from JSON. Any key missing from
 * the JSON leaves numbers at 0 and strings at null.
 */
package store.pocketmall.user.models;

import com.google.gson.annotations.SerializedName;

public class RunningOrder {
    @SerializedName("id")
    private int id;

    @SerializedName("status")
    private int status;

    @SerializedName("category_id")
    private int categoryID;

    @SerializedName("status_name")
    private String statusName;

    @SerializedName("vendor_shop_name")
    private String vendorShopName;

    @SerializedName("vendor_name")
    private String vendorName;

    @SerializedName("vendor_id")
    private int vendorId;

    /**
     * Missing coordinates stay 0.0, so a shop at 0.0 cannot be told apart from absent data.
     */
    @SerializedName("vendor_shop_lat")
    private double vendorShopLat;

    @SerializedName("vendor_shop_lng")
    private double vendorShopLng;

    /**
     * The code is stored as an int, so leading zeros are not kept; a value like 0421 holds as 421.
     */
    @SerializedName("otp")
    private int otp;

    @SerializedName("delivery_boy_name")
    private String deliveryBoyName;

    @SerializedName("delivery_boy_id")
    private int deliveryBoyId;

    public int getCategoryID() {
        return categoryID;
    }

    public int getDeliveryBoyId() {
        return deliveryBoyId ;
    }

    public String getDeliveryBoyName() {
        return deliveryBoyName;
    }

    public int getOTP() {
        return otp;
    }

    /**
     * Returns the field mapped from the JSON key id under the name getOrderId.
     */
    public int getOrderId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public int getVendorId() {
        return vendorId;
    }

    public String getVendorName() {
        return vendorName;
    }

    public double getVendorShopLat() {
        return vendorShopLat;
    }

    public double getVendorShopLng() {
        return vendorShopLng;
    }

    public String getVendorShopName() {
        return vendorShopName;
    }
}
