package app.checkout;

import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity;

/**
 * Changes views, so it must run on the UI thread.
 */
public final class VisibilityUpdater implements Runnable {
    public final int action;
    public final CashfreeNativeCheckoutActivity activity;

    public VisibilityUpdater(CashfreeNativeCheckoutActivity cashfreeNativeCheckoutActivity,
            int i) {
        this.action = i;
        this.activity = cashfreeNativeCheckoutActivity;
    }

    @Override
    public void run() {
        // 0 sets View.GONE (8) and 1 sets View.VISIBLE (0). Any other action calls w0 unless y0 is
        // set.
        switch (this.action) {
            case 0:
                this.activity.s0.setVisibility(8);
                break;
            case 1:
                this.activity.s0.setVisibility(0);
                break;
            default:
                if (!this.activity.y0) {
                    CashfreeNativeCheckoutActivity cashfreeNativeCheckoutActivity = this.activity;
                    cashfreeNativeCheckoutActivity.w0(cashfreeNativeCheckoutActivity.G.f0());
                    return;
                }
                break;
        }
    }
}
