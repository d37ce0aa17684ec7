package checkout;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) callback of a payment's status, as its gateway
 * reports it: paid, not paid, or not known yet.
 */
public interface CheckoutCallback {
    void onSuccess();

    void onFailure();

    void onPending();
}
