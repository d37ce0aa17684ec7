/*
 * Result of checking a cart with the server, as parsed by Gson. It holds validity and messages,
 * the priced products, delivery and packing charges, tax and the total. Nested blocks cover
 * time-based, scheduled, urgent and special-condition charges, plus any order awaiting payment.
 * Validity and both messages also have setters, so a caller can mark the result invalid or replace
 * its text locally.
 */
package store.pocketmall.user.models;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class VerifyCart {
    @SerializedName("is_valid")
    private boolean isValid;

    @SerializedName("message")
    private String message;

    @SerializedName("warning_message")
    private String warningMessage;

    @SerializedName("time_based_delivery_charge")
    private TimeBasedDeliveryChargeItem timeBasedDeliveryChargeItem;

    @SerializedName("schedule_delivery_charge")
    private ScheduleDeliveryChargeItem scheduleDeliveryChargeItem;

    @SerializedName("special_condition")
    private SpecialCondition specialCondition;

    @SerializedName("products")
    private ArrayList<CartProductItem> cartProductItemsList;

    @SerializedName("delivery_charge")
    private double deliveryCharge;

    @SerializedName("total_amount")
    private double totalAmount;

    /**
     * Product and vendor packing charges come as separate keys and are exposed only summed,
     * through getTotalPackingCharge.
     */
    @SerializedName("total_product_packing_charge")
    private double total_packing_charge;

    @SerializedName("total_vendor_packing_charge")
    private double total_vendor_packing_charge;

    @SerializedName("order_pending_payment")
    private PendingDeliveryDetail order_pending_payment;

    @SerializedName("total_gst")
    private double total_gst;

    @SerializedName("urgent_delivery_charge")
    private UrgentDeliveryCharge urgentDeliveryCharge;

    public ArrayList<CartProductItem> getCartProductItemsList() {
        return cartProductItemsList;
    }

    public double getDeliveryCharge() {
        return deliveryCharge;
    }

    public String getMessage() {
        return message;
    }

    public PendingDeliveryDetail getOrderPendingDeliveryDetail() {
        return order_pending_payment;
    }

    public ScheduleDeliveryChargeItem getScheduleDeliveryChargeItem() {
        return scheduleDeliveryChargeItem;
    }

    public SpecialCondition getSpecialCondition() {
        return specialCondition;
    }

    public TimeBasedDeliveryChargeItem getTimeBasedDeliveryChargeItem() {
        return timeBasedDeliveryChargeItem;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getTotalGST() {
        return this.total_gst;
    }

    /**
     * Sums both packing charges: 12.5 from products and 20 from the vendor return 32.5. A missing
     * key adds 0.
     */
    public double getTotalPackingCharge() {
        return this.total_packing_charge + this.total_vendor_packing_charge;
    }

    public UrgentDeliveryCharge getUrgentDeliveryCharge() {
        return urgentDeliveryCharge;
    }

    public String getWarningMessage() {
        return warningMessage;
    }

    public boolean isValid() {
        return isValid;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }

    /**
     * Writes warningMessage, so getWarningMessage returns the value set here.
     */
    public void setVendorMessage(String vendorMessage) {
        this.warningMessage = vendorMessage;
    }
}
