/*
 * Plain fields that callers set.
 */
package app.checkout.model;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) order details that its checkout screen shows:
 * the amount to pay, its currency and the customer's phone.
 */
public class PaymentSession {
    public String currencyCode;
    public double orderAmount;
    public String phone;
}
