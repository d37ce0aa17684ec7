package payment;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) payment callback that can be called off: once
 * cancelled, the callback it wraps is told nothing more.
 */
public class CancellableCallback {
    public PaymentCallback callback;

    public CancellableCallback(PaymentCallback callback) {
        this.callback = callback;
    }

    public void cancel() {
        callback = NONE;
    }

    private static final PaymentCallback NONE = new PaymentCallback() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onFailure() {
        }

        @Override
        public void onError() {
        }
    };
}
