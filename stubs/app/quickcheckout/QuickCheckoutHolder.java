package app.quickcheckout;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) holder of the checkout's quick-checkout work, for
 * which the saved options are filtered.
 */
public class QuickCheckoutHolder {
}
