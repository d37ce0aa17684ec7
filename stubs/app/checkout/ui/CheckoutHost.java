package app.checkout.ui;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) screen that hosts a payment-mode section (the
 * checkout activity); the section reports to it when it opens or closes.
 */
public interface CheckoutHost {
}
