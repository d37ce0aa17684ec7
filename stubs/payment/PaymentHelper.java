package payment;

import android.os.Handler;
import android.os.Looper;

import com.cashfree.pg.core.api.utils.ThreadUtil;
import com.cashfree.pg.ui.api.CFDropCheckoutPayment;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;

import app.network.ResponseHandler;
import checkout.CheckoutCallback;
import scheduling.TaskScheduler;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) status checker of the payment in checkout. A
 * check asks the gateway (payment.PaymentManager) on the executor, and its answer (the status
 * "recon" JSON) goes on the main thread to the app's recon handlers (ResponseHandler), which tell
 * the callback: success when paid, failure when failed or cancelled, pending otherwise.
 */
public class PaymentHelper {
    public final ExecutorService executor;
    public final PaymentStatusCallback statusCallback;
    public final TaskScheduler taskScheduler = new TaskScheduler();

    public PaymentHelper(ExecutorService executor, PaymentStatusCallback statusCallback) {
        this.executor = executor;
        this.statusCallback = statusCallback;
    }

    public static CFDropCheckoutPayment getPayment() {
        return PaymentManager.getInstance().payment();
    }

    /** The handler the scheduled outcomes run on (the main thread's). */
    public static Handler defaultHandler() {
        return new Handler(Looper.getMainLooper());
    }

    public void checkStatus(final CFDropCheckoutPayment payment, final CheckoutCallback callback) {
        final String orderId = payment.getCfSession().getOrderId();
        final ResponseHandler recon = new ResponseHandler(payment, callback, this, 9);
        final ResponseHandler listener = new ResponseHandler(null, recon, null, 8);
        executor.execute(() -> {
            final byte[] answer;
            try {
                answer = new JSONObject().put("orderId", orderId).put("transactionId", "txn_" + orderId)
                        .put("txStatus", PaymentManager.getInstance().status(orderId).name()).toString().getBytes(StandardCharsets.UTF_8);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            ThreadUtil.runOnUIThread(() -> listener.onResponse(answer));
        });
    }
}
