/*
 * Plain mutable fields with no checks.
 */
package app.checkout.model;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) payment option of one provider (a bank for net
 * banking, a wallet, a pay-later provider): the gateway's code for it, its id (which also names its
 * logo), its names, and whether it is enabled now.
 */
public class BankEntry {
    public int code;
    public boolean enabled;
    public String name;
    public String displayName;
    public String id;
}
