/*
 * Keeps the activity, the cart's preference key and the dish position from when the dialog was
 * built, so the click acts without reading anything back from the dialog.
 */
package restaurant;

import android.view.View;

import store.pocketmall.user.ui.cart.CartQuantityCalculator;
import store.pocketmall.user.ui.food.RestaurantDetailsActivity;

/**
 * "Continue" on the other-restaurant dialog: empties the cart under cartPrefKey, then adds the
 * dish at position.
 */
public final class CartConfirmListener implements View.OnClickListener {
    public final RestaurantDetailsActivity activity;
    public final String cartPrefKey;
    public final int position;

    public CartConfirmListener(RestaurantDetailsActivity activity, String cartPrefKey, int position) {
        this.activity = activity;
        this.cartPrefKey = cartPrefKey;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The clear runs before the add, so the new dish is not wiped out along with the old cart.
        CartQuantityCalculator.clear(cartPrefKey);
        activity.addProductToCart(position);
    }
}
