/*
 * Full view of one order as Gson builds it from JSON: status, vendor and delivery person details,
 * the charge breakdown, payment fields, products, prescriptions, address and two optional reviews.
 * Nested OrderProductItem, AddressResponse and ReviewItem objects are built by the same
 * deserialization pass. Almost every member is read-only; only the status, its name and the two
 * reviews can be replaced after parsing. The one derived value is the total packing charge, which
 * sums two parsed charges.
 */
package store.pocketmall.user.models;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class OrderDetail {

    @SerializedName("id")
    private int id;
    @SerializedName("status")
    private int status;
    @SerializedName("status_name")
    private String statusName;
    /**
     * Kept as the raw int; unlike PaymentTypeItem there is no boolean helper, so callers compare
     * the value themselves.
     */
    @SerializedName("is_schedule_delivery")
    private int isScheduledDelivery;
    @SerializedName("schedule_delivery_date_time")
    private String scheduleDeliveryDateTime;
    @SerializedName("vendor_id")
    private int vendorId;
    @SerializedName("vendor_category_id")
    private int vendorCategoryID;
    @SerializedName("vendor_name")
    private String vendorName;
    @SerializedName("vendor_shop_name")
    private String vendorShopName;
    /**
     * The capitalised field names do not affect parsing, since SerializedName fixes the JSON keys.
     */
    @SerializedName("vendor_shop_lat")
    private double VendorShopLat;
    @SerializedName("vendor_shop_lng")
    private double VendorShopLng;
    @SerializedName("vendor_phone")
    private String vendorPhone;
    @SerializedName("vendor_photo")
    private String vendorPhoto;
    @SerializedName("delivery_boy_id")
    private int deliveryBoyId;
    @SerializedName("delivery_boy_name")
    private String deliveryBoyName;
    @SerializedName("delivery_boy_phone")
    private String deliveryBoyPhone;
    @SerializedName("delivery_boy_photo")
    private String deliveryBoyPhoto;
    @SerializedName("amount")
    private double amount;
    /**
     * The JSON key is gst; the field and getTotalGST call it the total GST.
     */
    @SerializedName("gst")
    private double total_gst;
    /**
     * Packing charges come in two parts, product and vendor, and getTotalPackingCharge adds them;
     * no getter returns either part alone.
     */
    @SerializedName("product_packing_charge")
    private double total_packing_charge;
    @SerializedName("vendor_packing_charge")
    private double total_vendor_packing_charge;
    @SerializedName("additional_charge")
    private double additionalCharge;
    @SerializedName("extra_charge")
    private double extraCharge;
    @SerializedName("delivery_charge")
    private double deliveryCharge;
    @SerializedName("total_amount")
    private double totalAmount;
    @SerializedName("payment_type")
    private String paymentType;
    /**
     * Filled from the pg_group key and exposed through getSubPaymentType.
     */
    @SerializedName("pg_group")
    private String sub_payment_type;
    @SerializedName("payment_type_name")
    private String paymentTypeName;
    /**
     * An int, while paymentType is a String; the two come from separate keys and are not linked
     * here.
     */
    @SerializedName("payment_status")
    private int paymentStatus;
    @SerializedName("note")
    private String note;
    @SerializedName("refund_note")
    private String refund_note;
    /**
     * An int cannot hold leading zeros, so any fixed-width display must pad it.
     */
    @SerializedName("otp")
    private int otp;
    @SerializedName("is_reorder")
    private boolean isReorder;
    @SerializedName("reorder_message")
    private String reorderMessage;

    @SerializedName("prepare_time")
    private int prepare_time;
    /**
     * Null when the products key is absent; an empty JSON array gives an empty list.
     */
    @SerializedName("products")
    private ArrayList<OrderProductItem> products;
    @SerializedName("prescriptions")
    private List<String> prescriptions;
    @SerializedName("address")
    private AddressResponse address;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("delivered_at")
    private String deliveredAt;
    /**
     * Both review objects stay null when the JSON carries no review; setVendorReview and
     * setDeliveryBoyReview let a caller replace them.
     */
    @SerializedName("vendor_review")
    private ReviewItem vendorReview;
    /**
     * This key mixes camelCase and an underscore, and Gson matches it only when the JSON uses
     * exactly that spelling.
     */
    @SerializedName("deliveryBoy_review")
    private ReviewItem deliveryBoyReview;

    public double getAdditionalCharge() {
        return additionalCharge;
    }

    public AddressResponse getAddress() {
        return address;
    }

    public double getAmount() {
        return amount;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDeliveredAt() {
        return deliveredAt;
    }

    public int getDeliveryBoyId() {
        return deliveryBoyId;
    }

    public String getDeliveryBoyName() {
        return deliveryBoyName;
    }

    public String getDeliveryBoyPhone() {
        return deliveryBoyPhone;
    }

    public String getDeliveryBoyPhoto() {
        return deliveryBoyPhoto;
    }

    public double getDeliveryCharge() {
        return deliveryCharge;
    }

    public double getExtraCharge() {
        return extraCharge;
    }

    public int getId() {
        return id;
    }

    public int getIsScheduledDelivery() {
        return isScheduledDelivery;
    }

    public String getNote() {
        return note;
    }

    public boolean isReorder() {
        return isReorder;
    }

    public String getReorderMessage() {
        return reorderMessage;
    }

    public int getOTP() {
        return otp;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getPaymentTypeName() {
        return paymentTypeName;
    }

    public int getPrepareTime() {
        return prepare_time;
    }

    public List<String> getPrescriptions() {
        return prescriptions;
    }

    public ArrayList<OrderProductItem> getProducts() {
        return products;
    }

    public String getRefundNote() {
        return refund_note;
    }

    public String getScheduleDeliveryDateTime() {
        return scheduleDeliveryDateTime;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getSubPaymentType() {
        return sub_payment_type;
    }

    /**
     * Returned as sent; it is not recomputed from amount and the charge fields.
     */
    public double getTotalAmount() {
        return totalAmount;
    }

    public double getTotalGST() {
        return total_gst;
    }

    /**
     * Sums the product and vendor packing charges, for example 12.5 plus 7.5 gives 20.0; a missing
     * key leaves its part at 0.0, so the sum is then the other part alone.
     */
    public double getTotalPackingCharge() {
        return total_packing_charge + total_vendor_packing_charge;
    }

    public int getVendorCategoryID() {
        return vendorCategoryID;
    }

    public int getVendorId() {
        return vendorId;
    }

    public String getVendorName() {
        return vendorName;
    }

    public String getVendorPhone() {
        return vendorPhone;
    }

    public String getVendorPhoto() {
        return vendorPhoto;
    }

    public ReviewItem getVendorReview() {
        return vendorReview;
    }

    public ReviewItem getDeliveryBoyReview() {
        return deliveryBoyReview;
    }

    public void setDeliveryBoyReview(ReviewItem deliveryBoyReview) {
        this.deliveryBoyReview = deliveryBoyReview;
    }

    public double getVendorShopLat() {
        return VendorShopLat;
    }

    public double getVendorShopLng() {
        return VendorShopLng;
    }

    public String getVendorShopName() {
        return vendorShopName;
    }

    /**
     * Changes only the numeric status; call setStatusName too, or the two values disagree.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setVendorReview(ReviewItem vendorReview) {
        this.vendorReview = vendorReview;
    }
}
