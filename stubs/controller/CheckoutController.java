package controller;

import com.cashfree.pg.core.api.CFSession;

import com.cashfree.pg.core.api.state.PaymentMode;
import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity;

import app.checkout.PaymentInitiationData;
import app.checkout.QrFetchListener;
import app.checkout.ui.PaymentVerificationDialog;
import app.store.CheckoutCache;
import payment.PaymentCallback;
import payment.PaymentManager;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) checkout controller, which starts the payment
 * the checkout screen (the callback) chose. There is no gateway here, so no money moves: a started
 * payment waits for its status on the screen, in the verification dialog, or in the QR dialog for a
 * UPI app (the gateway's QR to scan with it, as no app can be opened here), until the status (see
 * payment.PaymentHelper) says how it ended. A way to pay marked to be saved becomes a quick-checkout
 * option.
 */
public class CheckoutController {
    public final CFSession session;
    public final PaymentCallback callback;

    public CheckoutController(CFSession session, PaymentCallback callback) {
        this.session = session;
        this.callback = callback;
    }

    public void startUpiPayment(PaymentInitiationData data) {
        start(data);
    }

    public void startWalletPayment(PaymentInitiationData data) {
        start(data);
    }

    public void startPayLaterPayment(PaymentInitiationData data) {
        start(data);
    }

    public void startNetBankingPayment(PaymentInitiationData data) {
        start(data);
    }

    public String getOrderId() {
        return session.getOrderId();
    }

    private void start(PaymentInitiationData data) {
        CashfreeNativeCheckoutActivity activity = (CashfreeNativeCheckoutActivity) callback;
        if (data.saveMethod) {
            CheckoutCache.quickCheckoutStore.save(data);
        }
        if (data.paymentMode == PaymentMode.UPI_INTENT) {
            new QrFetchListener(activity).onQRFetched(PaymentManager.getInstance().gateway().qrCode);
        } else {
            new PaymentVerificationDialog(activity, data, activity.theme, activity).show();
        }
    }
}
