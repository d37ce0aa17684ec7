package com.cashfree.pg.core.api.state;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) transaction states, as the gateway names them.
 */
public enum TxnState {
    SUCCESS,
    CANCELLED,
    FAILED,
    FAILURE
}
