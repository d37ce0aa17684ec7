package com.cashfree.pg.core.api.exception;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) checked exception, thrown by its builders.
 */
public class CFException extends Exception {
    public CFException(String message) {
        super(message);
    }
}
