package store.pocketmall.user.models;

import java.util.ArrayList;

import n5.b;

/**
 * Result of a cart check. The nested charge objects and the product list are never initialised
 * here, so any of them may be null.
 */
public class VerifyCart {
    @b("is_valid")
    private boolean isValid;

    @b("message")
    private String message;

    @b("warning_message")
    private String warningMessage;

    @b("time_based_delivery_charge")
    private TimeBasedDeliveryChargeItem timeBasedDeliveryChargeItem;

    @b("schedule_delivery_charge")
    private ScheduleDeliveryChargeItem scheduleDeliveryChargeItem;

    @b("special_condition")
    private SpecialCondition specialCondition;

    @b("products")
    private ArrayList<CartProductItem> cartProductItemsList;

    @b("delivery_charge")
    private double deliveryCharge;

    @b("total_amount")
    private double totalAmount;

    @b("total_product_packing_charge")
    private double total_packing_charge;

    @b("total_vendor_packing_charge")
    private double total_vendor_packing_charge;

    @b("order_pending_payment")
    private PendingDeliveryDetail order_pending_payment;

    @b("total_gst")
    private double total_gst;

    @b("urgent_delivery_charge")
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
     * Sums the product and vendor packing charges, for example 10.0 + 5.5 = 15.5. Neither part has
     * its own getter.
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

    /**
     * Together with setMessage, this lets callers mark the cart invalid locally after it has been
     * read.
     */
    public void setValid(boolean valid) {
        isValid = valid;
    }

    /**
     * Despite its name, this writes warningMessage, the same field that getWarningMessage returns.
     */
    public void setVendorMessage(String vendorMessage) {
        this.warningMessage = vendorMessage;
    }
}
