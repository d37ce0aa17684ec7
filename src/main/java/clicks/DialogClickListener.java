/*
 * Maps a dialog button's kind to an action on RestaurantDetailsActivity, run when the button is
 * clicked.
 */
package clicks;

import android.view.View;

import store.pocketmall.user.ui.cart.CartProductActivity;
import store.pocketmall.user.ui.food.RestaurantDetailsActivity;

/**
 * Dialog button; kind 5 ("Go to cart" on the restaurant screen) opens the cart of the screen's
 * cart type.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final RestaurantDetailsActivity activity;

    public DialogClickListener(int kind, RestaurantDetailsActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 5:
                // The cart type is read from the activity at click time, not when the listener is
                // made; any other kind does nothing.
                activity.startActivity(CartProductActivity.newIntent(activity.getCartType(), activity));
                break;
            default:
                break;
        }
    }
}
