package app.quickcheckout;

import com.cashfree.pg.core.api.state.PaymentMode;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) table from a saved option's PaymentMode to the
 * case numbers its quick-checkout filter switches on: 1 net banking, 2 wallet, 3 pay later, 4 UPI
 * app, 5 card, 7 UPI id.
 */
public final class PaymentModeOrdinals {
    public static final int[] $SwitchMap$com$cashfree$pg$core$api$state$PaymentMode = new int[PaymentMode.values().length];

    static {
        $SwitchMap$com$cashfree$pg$core$api$state$PaymentMode[PaymentMode.NET_BANKING.ordinal()] = 1;
        $SwitchMap$com$cashfree$pg$core$api$state$PaymentMode[PaymentMode.WALLET.ordinal()] = 2;
        $SwitchMap$com$cashfree$pg$core$api$state$PaymentMode[PaymentMode.PAY_LATER.ordinal()] = 3;
        $SwitchMap$com$cashfree$pg$core$api$state$PaymentMode[PaymentMode.UPI_INTENT.ordinal()] = 4;
        $SwitchMap$com$cashfree$pg$core$api$state$PaymentMode[PaymentMode.CARD.ordinal()] = 5;
        $SwitchMap$com$cashfree$pg$core$api$state$PaymentMode[PaymentMode.UPI_COLLECT.ordinal()] = 7;
    }
}
