package com.cashfree.pg.core.api.state;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) ways to pay inside its checkout.
 */
public enum PaymentMode {
    UPI_COLLECT,
    UPI_INTENT,
    WALLET,
    PAY_LATER,
    NET_BANKING,
    CARD
}
