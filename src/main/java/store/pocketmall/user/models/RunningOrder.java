package store.pocketmall.user.models;

import n5.b;

/**
 * Not Parcelable, unlike the product models. The id field is exposed through getOrderId, not
 * through a getId method.
 */
public class RunningOrder {
    @b("id")
    private int id;

    @b("status")
    private int status;

    @b("category_id")
    private int categoryID;

    @b("status_name")
    private String statusName;

    @b("vendor_shop_name")
    private String vendorShopName;

    @b("vendor_name")
    private String vendorName;

    @b("vendor_id")
    private int vendorId;

    @b("vendor_shop_lat")
    private double vendorShopLat;

    @b("vendor_shop_lng")
    private double vendorShopLng;

    /**
     * Held as an int, so a leading zero is not kept: 0482 would be stored as 482.
     */
    @b("otp")
    private int otp;

    @b("delivery_boy_name")
    private String deliveryBoyName;

    @b("delivery_boy_id")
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
