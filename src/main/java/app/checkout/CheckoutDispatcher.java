/*
 * Connects the native checkout activity to two callbacks. dispatch either cancels the checkout or
 * hides the loader, depending on the action passed at construction. isNetworkConnected reports
 * whether the device has an active, connected network.
 */
package app.checkout;

import com.cashfree.pg.core.api.utils.CFUtil;
import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity;

import app.header.HeaderCallback;

public final class CheckoutDispatcher implements com.cashfree.pg.network.ConnectivityChecker, HeaderCallback {
    public final int action;
    public final CashfreeNativeCheckoutActivity activity;

    public CheckoutDispatcher(CashfreeNativeCheckoutActivity activity,
            int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void dispatch() {
        // Action 1 ends the checkout with a cancelled error response. Any other value posts a
        // VisibilityUpdater with action 0, which hides the loader on the UI thread.
        if (action == 1) {
            // getClass throws NullPointerException here when activity is null, before
            // endWithoutPayment is reached.
            activity.getClass();
            activity.endWithoutPayment(
                    CFUtil.getResponseFromError(CFUtil.getCancelledResponse()));
            return;
        }
        activity.getClass();
        activity.runOnUiThread(
                new VisibilityUpdater(activity, 0));
    }

    @Override // com.cashfree.pg.network.ConnectivityChecker
    public boolean isNetworkConnected() {
        android.net.NetworkInfo network = ((android.net.ConnectivityManager) activity.getApplicationContext().getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // With no active network the manager returns null, and that counts as disconnected.
        return network != null && network.isConnected();
    }
}
