package payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback;
import com.cashfree.pg.core.api.state.TxnState;
import com.cashfree.pg.core.api.utils.CFErrorResponse;
import com.cashfree.pg.ui.api.CFDropCheckoutPayment;
import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity;

import app.checkout.DispatchRunnable;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.checkout.PairCallback;
import app.payment.storage.PaymentDatabaseHelper;
import app.payment.storage.PaymentEvent;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) gateway service, which the app names
 * payment.PaymentManager. doPayment opens the SDK's checkout screen (CashfreeNativeCheckoutActivity),
 * which shows the app's checkout UI with what the gateway offers (Gateway, plain data). There is no
 * gateway here, so no money moves: the status of every attempt is "failed" (unpaid), and the screen
 * ends with onPaymentFailure to the registered callback, on the main thread. Only a test may make
 * the next payment's attempts end paid (setNextPaymentPaidForTest); its status is then "success"
 * and the screen ends with onPaymentVerify. Each payment is also recorded in the SDK's own event
 * store on the device (PAYMENT_EVENT of its CFPGCore database), as the SDK does.
 */
public class PaymentManager {
    private static final PaymentManager INSTANCE = new PaymentManager();

    private CFCheckoutResponseCallback checkoutCallback;
    private boolean nextPaymentPaid;
    private CFDropCheckoutPayment payment;
    private boolean paid;
    private Gateway gateway;
    private final ExecutorService events = Executors.newSingleThreadExecutor();
    private PaymentDatabaseHelper eventStore;
    private Context eventStoreContext;

    public static PaymentManager getInstance() {
        return INSTANCE;
    }

    public void setCheckoutCallback(CFCheckoutResponseCallback callback) {
        checkoutCallback = callback;
    }

    public void doPayment(Context context, CFDropCheckoutPayment payment) {
        this.payment = payment;
        paid = nextPaymentPaid;
        nextPaymentPaid = false;
        PaymentEvent event = new PaymentEvent(payment.getCfSession().getOrderId(), "PRODUCTION", "stand-in", "native_checkout",
                UUID.randomUUID().toString(), "stand-in", "{}", System.currentTimeMillis(), new ArrayList());
        if (eventStore == null || eventStoreContext != context.getApplicationContext()) {
            eventStoreContext = context.getApplicationContext();
            eventStore = new PaymentDatabaseHelper(eventStoreContext, 0);
        }
        events.execute(new DispatchRunnable(8, new PairCallback(eventStore, null), event));
        Intent intent = new Intent(context, CashfreeNativeCheckoutActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The payment in checkout (the last one given to doPayment). */
    public CFDropCheckoutPayment payment() {
        return payment;
    }

    /** What the gateway offers and knows (plain data). */
    public synchronized Gateway gateway() {
        if (gateway == null) {
            gateway = Gateway.load();
        }
        return gateway;
    }

    /** The gateway's answer on an order's payment: unpaid ("failed") unless a test made it paid. */
    public TxnState status(String orderId) {
        boolean current = payment != null && payment.getCfSession().getOrderId().equals(orderId);
        return current && paid ? TxnState.SUCCESS : TxnState.FAILED;
    }

    /** The checkout screen ended: the payment is to be verified with the app's backend. */
    public void verified(final String orderId) {
        final CFCheckoutResponseCallback callback = checkoutCallback;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onPaymentVerify(orderId));
        }
    }

    /** The checkout screen ended without a payment. */
    public void failed(final CFErrorResponse error, final String orderId) {
        final CFCheckoutResponseCallback callback = checkoutCallback;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onPaymentFailure(error, orderId));
        }
    }

    /** For tests only: the next doPayment ends paid (true) or unpaid (false, as always otherwise). */
    public void setNextPaymentPaidForTest(boolean paid) {
        nextPaymentPaid = paid;
    }
}
