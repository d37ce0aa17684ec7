/*
 * Builds a table from PaymentMode ordinals to the case numbers 1 to 5, for UPI_COLLECT,
 * UPI_INTENT, WALLET, PAY_LATER and NET_BANKING in that order, and leaves every other mode at 0.
 */
package app.checkout.ui;

import com.cashfree.pg.core.api.state.PaymentMode;

public abstract class CardPaymentMode {
    /**
     * The table is sized to all PaymentMode constants, so any ordinal can index it, and it is
     * filled once when the class initialises.
     */
    public static final int[] $SwitchMap$com$cashfree$pg$core$api$state$PaymentMode = new int[PaymentMode.values().length];

    static {
        // Each assignment has its own guard, so a NoSuchFieldError for one absent constant leaves
        // only that slot at 0.
        try {
            $SwitchMap$com$cashfree$pg$core$api$state$PaymentMode[PaymentMode.UPI_COLLECT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$cashfree$pg$core$api$state$PaymentMode[PaymentMode.UPI_INTENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$cashfree$pg$core$api$state$PaymentMode[PaymentMode.WALLET.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$cashfree$pg$core$api$state$PaymentMode[PaymentMode.PAY_LATER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$cashfree$pg$core$api$state$PaymentMode[PaymentMode.NET_BANKING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
