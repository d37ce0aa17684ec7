/*
 * Wraps the orders list activity so the adapter and the scroll listener can reach it.
 */
package app.orderdetails;

import store.pocketmall.user.ui.orders.MyOrdersActivity;

public final class OrdersActivityRef {
    public final MyOrdersActivity activity;
    public OrdersActivityRef(MyOrdersActivity activity) {
        super();
        this.activity = activity;
    }
}
