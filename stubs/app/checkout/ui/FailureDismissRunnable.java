/*
 * kind is never read: run always dismisses the target dialog and ends its listener's screen.
 */
package app.checkout.ui;

import com.cashfree.pg.core.api.utils.CFErrorResponse;
import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) step after the failure reveal of its
 * verification dialog (kind 11): the dialog closes and the
 * checkout screen ends without a payment.
 */
public final class FailureDismissRunnable implements Runnable {
    public final int kind;
    public final ConfigurableAnimatorListener listener;

    public FailureDismissRunnable(int kind, ConfigurableAnimatorListener listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void run() {
        PaymentVerificationDialog dialog = (PaymentVerificationDialog) listener.target;
        dialog.dismiss();
        ((CashfreeNativeCheckoutActivity) dialog.listener).endWithoutPayment(new CFErrorResponse("payment_failed"));
    }
}
