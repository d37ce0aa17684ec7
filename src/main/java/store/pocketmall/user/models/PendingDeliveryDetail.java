/*
 * Read-only server result naming an order id, its payment status as an int, and a message.
 */
package store.pocketmall.user.models;

import com.google.gson.annotations.SerializedName;

public class PendingDeliveryDetail {

    @SerializedName("payment_status")
    private int paymentStatus;;
    /**
     * Exposed through getOrderID, whose spelling differs from the field name.
     */
    @SerializedName("order_id")
    private int order_id;;
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }

    public int getOrderID() {
        return order_id;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }
}
