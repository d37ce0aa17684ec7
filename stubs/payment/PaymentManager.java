package payment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback;
import com.cashfree.pg.core.api.utils.CFErrorResponse;
import com.cashfree.pg.ui.api.CFDropCheckoutPayment;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) gateway service, which the app names
 * payment.PaymentManager. There is no gateway here, so no checkout screen opens and no money moves:
 * every payment attempt ends unpaid, with onPaymentFailure (code "payment_failed") posted on the main
 * thread to the registered callback. Only a test may make the next attempt end paid
 * (setNextPaymentPaidForTest), which then posts onPaymentVerify instead.
 */
public class PaymentManager {
    private static final PaymentManager INSTANCE = new PaymentManager();

    private CFCheckoutResponseCallback checkoutCallback;
    private boolean nextPaymentPaid;

    public static PaymentManager getInstance() {
        return INSTANCE;
    }

    public void setCheckoutCallback(CFCheckoutResponseCallback callback) {
        checkoutCallback = callback;
    }

    public void doPayment(Context context, CFDropCheckoutPayment payment) {
        final String orderId = payment.getCfSession().getOrderId();
        final boolean paid = nextPaymentPaid;
        nextPaymentPaid = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            CFCheckoutResponseCallback callback = checkoutCallback;
            if (callback == null) {
                return;
            }
            if (paid) {
                callback.onPaymentVerify(orderId);
            } else {
                callback.onPaymentFailure(new CFErrorResponse("payment_failed"), orderId);
            }
        });
    }

    /** For tests only: the next doPayment ends paid (true) or unpaid (false, as always otherwise). */
    public void setNextPaymentPaidForTest(boolean paid) {
        nextPaymentPaid = paid;
    }
}
