/*
 * Handles clicks on one cart row's controls. Action 0 raises and action 1 lowers the quantity of
 * the item at the bound position. Any other action opens a confirmation dialog before removal, but
 * only when the network is available.
 */
package store.pocketmall.user.ui.cart;

import android.view.View;

import app.dispatch.ItemClickListener;
import store.pocketmall.user.application.BaseApplication;
import store.pocketmall.user.R;
import app.media.AppUtils;

/**
 * @description : Click listener for cart item actions
 */
public final class CartItemClickListener implements View.OnClickListener {

    public final int action;
    /**
     * Fixed when the row is bound. onBindViewHolder makes a new listener on each bind, so this
     * always matches that bind.
     */
    public final int position;

    public final CartViewHolder holder;

    public CartItemClickListener(CartViewHolder holder, int position, int action) {
        this.action = action;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            // Increase quantity.
            case 0:
                // Each branch does nothing when the adapter has no host, since the activity is
                // only reached through it.
                if (holder.adapter.host != null) {
                    CartProductActivity.changeQuantity(holder.adapter.host.activity, true, position);
                }
                break;

            // Decrease quantity.
            case 1:
                if (holder.adapter.host != null) {
                    CartProductActivity.changeQuantity(holder.adapter.host.activity, false, position);
                }
                break;

            // Ask before removing the item.
            default:
                if (holder.adapter.host != null) {
                    CartProductActivity activity = holder.adapter.host.activity;
                    // Without network, only a toast is shown and no dialog opens, so nothing is
                    // removed.
                    if (!BaseApplication.instance.isNetworkAvailable()) {
                        activity.showToast("No Internet Available!");
                    } else {
                        // The position and action 1 go to ItemClickListener, so the removal
                        // happens only after the user confirms.
                        AppUtils.showCustomDialog(activity, activity.getString(R.string.remove_item_cart_message),
                                activity.getString(R.string.yes), activity.getString(R.string.no), false,
                                new ItemClickListener(position, 1, activity), null);
                    }
                }
                break;
        }
    }

}
