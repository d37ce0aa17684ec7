package app.checkout;

import com.cashfree.pg.core.api.utils.CFUtil;
import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity;

import app.header.HeaderCallback;

/**
 * The action code picks the behaviour of dispatch. 1 reports a cancelled payment, and any other
 * value posts a UI update.
 */
public final class CheckoutDispatcher implements com.cashfree.pg.network.e_2, HeaderCallback {
    public final int action;
    public final CashfreeNativeCheckoutActivity activity;

    public CheckoutDispatcher(CashfreeNativeCheckoutActivity cashfreeNativeCheckoutActivity,
            int i) {
        this.action = i;
        this.activity = cashfreeNativeCheckoutActivity;
    }

    @Override
    public void dispatch() {
        int i = this.action;
        CashfreeNativeCheckoutActivity cashfreeNativeCheckoutActivity = this.activity;
        if (i == 1) {
            cashfreeNativeCheckoutActivity.getClass();
            // The cancellation is delivered as an error response built from the cancelled
            // response.
            cashfreeNativeCheckoutActivity.v0(
                    CFUtil.getResponseFromError(CFUtil.getCancelledResponse()));
            return;
        }
        cashfreeNativeCheckoutActivity.getClass();
        // View changes must run on the UI thread, so VisibilityUpdater action 0 is posted there.
        cashfreeNativeCheckoutActivity.runOnUiThread(
                new VisibilityUpdater(cashfreeNativeCheckoutActivity, 0));
    }

    @Override // com.cashfree.pg.network.e_2
    public boolean isNetworkConnected() {
        CashfreeNativeCheckoutActivity cashfreeNativeCheckoutActivity = this.activity;
        int i = CashfreeNativeCheckoutActivity.F0;
        android.net.NetworkInfo network = ((android.net.ConnectivityManager) cashfreeNativeCheckoutActivity.getApplicationContext().getSystemService("connectivity")).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
