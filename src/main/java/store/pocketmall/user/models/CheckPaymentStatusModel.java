/*
 * Holds the payment_status and order_status codes from a JSON reply as plain ints, with no mapping
 * to named states.
 */
package store.pocketmall.user.models;

import com.google.gson.annotations.SerializedName;

public class CheckPaymentStatusModel {

    @SerializedName("payment_status")
    private int paymentStatus;
    @SerializedName("order_status")
    private int orderStatus;

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }
}
