/*
 * Immutable wrapper holding the OrderDetail reference as passed in, uncopied, so later changes to
 * that object show through.
 */
package store.pocketmall.user.models.events;

import store.pocketmall.user.models.OrderDetail;

public class OrderUpdateStatus {
    private final OrderDetail mOrderDetail;

    public OrderUpdateStatus(OrderDetail mOrderDetail) {
        this.mOrderDetail = mOrderDetail;
    }

    public OrderDetail getOrderDetail() {
        return mOrderDetail;
    }
}
