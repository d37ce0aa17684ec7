package payment;

import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) listener of the status requests a waiting dialog
 * of its checkout screen makes (kind 2: verification dialog, 3: QR dialog). The gateway here is in
 * the process, so its requests never lose the network and nothing is reported to it.
 */
public class PaymentStatusCallback {
    public final CashfreeNativeCheckoutActivity activity;
    public final int kind;

    public PaymentStatusCallback(CashfreeNativeCheckoutActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }
}
