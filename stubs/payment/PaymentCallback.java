package payment;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) callback of one payment attempt, told how the
 * attempt ended.
 */
public interface PaymentCallback {
    void onSuccess();

    void onFailure();

    void onError();
}
