/*
 * Receives a fetched QR string and posts it to the UI thread in a DispatchRunnable with action 15,
 * along with this listener.
 */
package app.checkout;

import com.cashfree.pg.core.api.utils.ThreadUtil;
import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity;

import app.qr.QrFetchCallback;

public final class QrFetchListener extends QrFetchCallback {
    public final CashfreeNativeCheckoutActivity activity;

    public QrFetchListener(CashfreeNativeCheckoutActivity cashfreeNativeCheckoutActivity) {
        this.activity = cashfreeNativeCheckoutActivity;
    }

    @Override
    public void onQRFetched(final String string) {
        ThreadUtil.runOnUIThread(new DispatchRunnable(15, this, string));
    }
}
