package store.pocketmall.user.models;

import n5.b;

/**
 * Payment status and order status arrive as plain int codes. This class does not interpret them.
 */
public class CheckPaymentStatusModel {

    @b("payment_status")
    private int paymentStatus;
    @b("order_status")
    private int orderStatus;

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }
}
