package app.ui;

import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity;

import app.checkout.QuickCheckoutList;
import app.checkout.model.PaymentSession;
import app.checkout.ui.QuickCheckoutDialog;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) UI step of its checkout screen. Action 2 offers
 * the saved quick-checkout options that are still payable, in the quick-checkout sheet; with none,
 * nothing shows.
 */
public class UiTask implements Runnable {
    public final CashfreeNativeCheckoutActivity activity;
    public final QuickCheckoutList list;
    public final PaymentSession session;
    public final int action;

    public UiTask(CashfreeNativeCheckoutActivity activity, QuickCheckoutList list, PaymentSession session, int action) {
        this.activity = activity;
        this.list = list;
        this.session = session;
        this.action = action;
    }

    @Override
    public void run() {
        if (action == 2 && !list.items.isEmpty() && !activity.isFinishing()) {
            new QuickCheckoutDialog(activity, list, session, activity.theme, activity).show();
        }
    }
}
