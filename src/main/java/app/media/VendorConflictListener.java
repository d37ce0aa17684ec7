/*
 * Click handler that empties the cart stored under cartPrefKey and then starts the normal add
 * flow. A product with several variants opens the variant chooser, and any other product is added
 * directly. Both paths report to resultCallback.
 */
package app.media;

import android.app.Activity;
import android.view.View;

import store.pocketmall.user.ui.cart.CartHelper;
import callbacks.ResultCallback;
import store.pocketmall.user.models.ProductItem;
import store.pocketmall.user.ui.cart.CartQuantityCalculator;

/**
 * "Continue" on the other-vendor dialog: the cart is emptied, then the product is added as usual.
 */
public final class VendorConflictListener implements View.OnClickListener {
    private final String cartPrefKey;
    private final boolean hasMultipleVariant;
    private final Activity activity;
    private final ProductItem productItem;
    private final ResultCallback resultCallback;

    public VendorConflictListener(String cartPrefKey, boolean hasMultipleVariant, Activity activity,
                                  ProductItem productItem, ResultCallback resultCallback) {
        this.cartPrefKey = cartPrefKey;
        this.hasMultipleVariant = hasMultipleVariant;
        this.activity = activity;
        this.productItem = productItem;
        this.resultCallback = resultCallback;
    }

    @Override
    public void onClick(View v) {
        // The cart must be empty before the add, so this step comes before both branches.
        CartQuantityCalculator.clear(cartPrefKey);
        // The flag is fixed when the listener is built and is not read from productItem at click
        // time.
        if (hasMultipleVariant) {
            CartHelper.showVariantSelection(activity, productItem, resultCallback);
        } else {
            CartHelper.addVariantToCart(activity, productItem, resultCallback);
        }
    }
}
