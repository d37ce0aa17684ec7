/*
 * Holds a table from PaymentMode ordinals to the case numbers 1 to 6, in the order UPI_INTENT,
 * UPI_COLLECT, NET_BANKING, WALLET, PAY_LATER, CARD, with 0 for any other mode.
 */
package app.checkout.ui;

import com.cashfree.pg.core.api.state.PaymentMode;

public abstract class CheckoutPaymentModeMap {
    /**
     * These numbers differ from the ones in CardPaymentMode, so each table must be read with its
     * own numbering.
     */
    public static final int[] $SwitchMap$com$cashfree$pg$core$api$state$PaymentMode = new int[PaymentMode.values().length];

    static {
        // A NoSuchFieldError for one absent constant is swallowed, so the rest of the table still
        // fills and class initialisation does not fail.
        try {
            $SwitchMap$com$cashfree$pg$core$api$state$PaymentMode[PaymentMode.UPI_INTENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$cashfree$pg$core$api$state$PaymentMode[PaymentMode.UPI_COLLECT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$cashfree$pg$core$api$state$PaymentMode[PaymentMode.NET_BANKING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$cashfree$pg$core$api$state$PaymentMode[PaymentMode.WALLET.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$cashfree$pg$core$api$state$PaymentMode[PaymentMode.PAY_LATER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$cashfree$pg$core$api$state$PaymentMode[PaymentMode.CARD.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
