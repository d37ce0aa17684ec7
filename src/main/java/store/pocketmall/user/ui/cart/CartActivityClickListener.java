/*
 * Handles clicks on the cart screen's own buttons by action code. Code 0 empties the stored cart,
 * the shown list and the empty state, then posts a notify event. Code 1 closes the screen. Any
 * other code opens payment selection, and confirming it places the order through
 * PlaceOrderCallback.
 */
package store.pocketmall.user.ui.cart;

import android.view.View;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import store.pocketmall.user.models.events.NotifyEvent;
import app.media.AppUtils;

/**
 * @description : Click listener for items in CartProductActivity
 */
public final class CartActivityClickListener implements View.OnClickListener {

    public final int action;
    public final CartProductActivity activity;

    public CartActivityClickListener(CartProductActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            // Clear the cart.
            case 0:
                // The stored cart for this cart type is cleared first. Then one fresh list is
                // given to both the activity and the adapter, so they keep sharing the same list
                // and positions.
                CartQuantityCalculator.clear(AppUtils.getCartPrefKey(activity.getCartType()));
                activity.cartItems = new ArrayList<>();
                activity.cartAdapter.items = activity.cartItems;
                activity.cartAdapter.notifyDataSetChanged();
                activity.updateEmptyState(activity.cartItems.size() == 0);
                EventBus.getDefault().post(new NotifyEvent(3));
                break;

            case 1:
                activity.finish();
                break;

            default:
                // Passing true means a confirmed selection sends the order, not cancelPlaceOrder.
                AppUtils.showPaymentSelection(activity, new PlaceOrderCallback(activity, true));
                break;
        }
    }

}
