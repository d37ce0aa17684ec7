/*
 * The fields are fixed at construction.
 */
package app.checkout.ui;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) tag of a bank card in the net banking section:
 * the bank's code, logo and name.
 */
public class BankTag {
    public final int code;
    public final String icon;
    public final String name;

    public BankTag(int code, String icon, String name) {
        this.code = code;
        this.icon = icon;
        this.name = name;
    }
}
