/*
 * Records the cart's vertical scroll position on the activity. The first time the scroll reaches
 * the activity's threshold while the cart has prescription items, it plays the slide animation on
 * the prescription layout and applies the sticky layout.
 */
package store.pocketmall.user.ui.cart;

import android.view.View;

import app.util.Tracker;

public final class CartScrollListener implements View.OnScrollChangeListener {

    public final CartProductActivity activity;

    public CartScrollListener(CartProductActivity cartProductActivity) {
        activity = cartProductActivity;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

        final CartProductActivity cartActivity = activity;
        // Stored on every event, including after the one-time animation has run.
        cartActivity.scrollY = scrollY;

        // ANIMATE THE PRESCRIPTION LAYOUT ONCE, WHEN THE VERTICAL SCROLL REACHES THE THRESHOLD POSITION
        if (cartActivity.stickyPending && cartActivity.hasPrescription && scrollY >= cartActivity.scrollThreshold) {

            Tracker.track(new Object[0]);
            // Cleared before animating, so later scroll events skip this block until something
            // sets stickyPending again.
            cartActivity.stickyPending = false;

            cartActivity.contentBinding.prescriptionLayout.startAnimation(cartActivity.slideAnimation);
            CartProductActivity.applyStickyPrescription(activity);
        }
    }
}
