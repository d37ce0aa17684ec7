/*
 * Plain fields with no checks.
 */
package app.checkout.ui;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) card entry of its card form, filled once every
 * field passes its check.
 */
public class CardFormData {
    public String holderName;
    public String cardNumber;
    public String expiryMonth;
    public String expiryYear;
    public String cvv;
}
