/*
 * Delivers the result of a payment-status check once. answer() lets only the first of onSuccess,
 * onFailure or onError act. Each of them then picks its dialog by the runtime type of second,
 * never by kind. The two-argument constructor just stores a pair with kind 0.
 */
package app.checkout;

import com.cashfree.pg.core.api.utils.CFErrorResponse;
import com.cashfree.pg.ui.api.CFDropCheckoutPayment;
import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity;

import app.checkout.ui.QrPaymentDialog;
import app.checkout.ui.RevealRunnable;
import checkout.CheckoutCallback;
import payment.PaymentCallback;

/**
 * Two objects kept together (first, second). Built with kind 12 it is also the status callback of a
 * checkout waiting dialog (second; first is the payment): the first answer counts. Paid reveals
 * success (RevealRunnable 0 in the verification dialog, DispatchRunnable 21 in the QR dialog); not
 * paid reveals failure in the verification dialog (RevealRunnable 1) and closes the QR dialog, whose
 * checkout then ends without a payment; pending waits for the next check.
 */
public final class PairCallback implements CheckoutCallback, PaymentCallback {
    public final Object first;
    public final Object second;
    public final int kind;
    /**
     * Set by the first answer and never reset, so one instance reports at most one outcome.
     */
    private boolean answered;

    public PairCallback(Object first, Object second) {
        this.first = first;
        this.second = second;
        this.kind = 0;
    }

    /**
     * The dialog goes to second and the payment to first, the reverse of the argument order.
     */
    public PairCallback(Object dialog, CFDropCheckoutPayment payment, int kind) {
        this.first = payment;
        this.second = dialog;
        this.kind = kind;
    }

    @Override
    public void onSuccess() {
        if (answer()) {
            if (second instanceof QrPaymentDialog) {
                new DispatchRunnable(21, this, first).run();
            } else {
                // For any second that is not a QR dialog, first must be a CFDropCheckoutPayment,
                // or this cast throws.
                new RevealRunnable(this, (CFDropCheckoutPayment) first, 0).run();
            }
        }
    }

    @Override
    public void onFailure() {
        if (answer()) {
            if (second instanceof QrPaymentDialog) {
                QrPaymentDialog dialog = (QrPaymentDialog) second;
                dialog.dismiss();
                ((CashfreeNativeCheckoutActivity) dialog.listener).endWithoutPayment(new CFErrorResponse("payment_failed"));
            } else {
                new RevealRunnable(this, (CFDropCheckoutPayment) first, 1).run();
            }
        }
    }

    @Override
    public void onPending() {
    }

    /** The status could not be had (the check was called off): as not paid. */
    @Override
    public void onError() {
        // Routed through onFailure, so it also uses up the single answer and a later onSuccess is
        // ignored.
        onFailure();
    }

    private boolean answer() {
        // Example: onPending, then onSuccess, then onFailure. Pending never counts, success gets
        // true here, and failure then gets false.
        boolean first = !answered;
        answered = true;
        return first;
    }
}
