package app.checkout.ui;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) screen that a checkout dialog reports to (the
 * checkout activity).
 */
public interface CheckoutListener {
}
