package app.quickcheckout;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) screen that shows the quick-checkout options (the
 * checkout activity).
 */
public interface QuickCheckoutView {
}
