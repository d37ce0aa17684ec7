package com.cashfree.pg.core.api.exception;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) exception for a builder that misses a required value.
 */
public class CFInvalidArgumentException extends CFException {
    public CFInvalidArgumentException(String message) {
        super(message);
    }
}
