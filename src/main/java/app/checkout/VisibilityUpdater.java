/*
 * Runnable that either changes the checkout loader's visibility or finishes the checkout with the
 * controller's order id, depending on the action passed at construction. It touches views, so
 * callers post it to the UI thread.
 */
package app.checkout;

import android.view.View;

import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity;

public final class VisibilityUpdater implements Runnable {
    public final int action;
    public final CashfreeNativeCheckoutActivity activity;

    public VisibilityUpdater(CashfreeNativeCheckoutActivity activity,
            int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        // 0 sets View.GONE and 1 sets View.VISIBLE. Any other action calls endWithPayment unless
        // ended is set.
        switch (this.action) {
            case 0:
                this.activity.loader.setVisibility(View.GONE);
                break;
            case 1:
                this.activity.loader.setVisibility(View.VISIBLE);
                break;
            default:
                // The ended check keeps a later run from finishing the checkout a second time.
                if (!this.activity.ended) {
                    this.activity.endWithPayment(this.activity.controller.getOrderId());
                    return;
                }
                break;
        }
    }
}
