package com.cashfree.pg.core.api.utils;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) error answer: why a payment did not go through.
 */
public class CFErrorResponse {
    /**
     * Only the error code is kept here, unlike the SDK's CFErrorResponse, which also carries a
     * message read with getMessage().
     */
    private final String code;

    public CFErrorResponse(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
