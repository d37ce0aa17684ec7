/*
 * Lookup tables that turn enum ordinals into small case numbers for switch statements. The first
 * table maps UPI, NB, WALLET, PAY_LATER and CARD to 1 through 5, and any other CFPaymentModes
 * constant keeps 0. ordinalMap is a fixed table indexed directly by a raw ordinal.
 */
package app.checkout;

import com.cashfree.pg.ui.api.CFPaymentComponent;

public abstract class PaymentModeMapper {
    /**
     * Sized to the current number of CFPaymentModes constants, so every ordinal is a valid index.
     */
    public static final int[] $SwitchMap$com$cashfree$pg$ui$api$CFPaymentComponent$CFPaymentModes =
            new int[CFPaymentComponent.CFPaymentModes.values().length];
    public static final int[] ordinalMap;

    static {
        try {
            // Each assignment has its own try. If a constant is missing from the enum at run time,
            // the NoSuchFieldError leaves only that slot at 0.
            $SwitchMap$com$cashfree$pg$ui$api$CFPaymentComponent$CFPaymentModes[CFPaymentComponent.CFPaymentModes.UPI.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$cashfree$pg$ui$api$CFPaymentComponent$CFPaymentModes[CFPaymentComponent.CFPaymentModes.NB.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$cashfree$pg$ui$api$CFPaymentComponent$CFPaymentModes[CFPaymentComponent.CFPaymentModes.WALLET.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$cashfree$pg$ui$api$CFPaymentComponent$CFPaymentModes[CFPaymentComponent.CFPaymentModes.PAY_LATER.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$cashfree$pg$ui$api$CFPaymentComponent$CFPaymentModes[CFPaymentComponent.CFPaymentModes.CARD.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        // Sized for 6 ordinals. Indexes 0, 3, 1 and 4 get cases 1 to 4, and the rest stay 0.
        ordinalMap = new int[6];
        try {
            ordinalMap[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[3] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[1] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[4] = 4;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
