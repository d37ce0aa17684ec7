/*
 * Summary of one order in a history list as Gson fills it: id, vendor and shop names, status and
 * its name, total and delivery charge, payment status and creation time. The status pair is the
 * only mutable part, so a list entry can show a new status without the page being parsed again.
 */
package store.pocketmall.user.models;

import com.google.gson.annotations.SerializedName;

public class OrderHistoryItem {

    @SerializedName("id")
    private int id;
    @SerializedName("vendor_name")
    private String vendorName;
    @SerializedName("vendor_phone")
    private String vendorPhone;
    /**
     * The vendor_shop_name key is read into shopName and exposed through getShopName.
     */
    @SerializedName("vendor_shop_name")
    private String shopName;
    @SerializedName("status")
    private int status;
    @SerializedName("status_name")
    private String statusName;
    /**
     * Taken as sent; deliveryCharge is a separate value and is not added to it here.
     */
    @SerializedName("total_amount")
    private double totalAmount;
    @SerializedName("payment_status")
    private int paymentStatus;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("delivery_charge")
    private double deliveryCharge;

    public double getDeliveryCharge() {
        return deliveryCharge;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getId() {
        return id;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public String getShopName() {
        return shopName;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public String getVendorName() {
        return vendorName;
    }

    public String getVendorPhone() {
        return vendorPhone;
    }

    /**
     * Set status and statusName together, since nothing here keeps them in step.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }
}
