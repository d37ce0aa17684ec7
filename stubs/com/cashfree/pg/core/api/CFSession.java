package com.cashfree.pg.core.api;

import android.text.TextUtils;

import com.cashfree.pg.core.api.exception.CFInvalidArgumentException;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) payment session: the gateway's order id and token.
 */
public class CFSession {
    public enum Environment {
        /**
         * Only PRODUCTION exists in this stub, unlike the payment SDK, whose CFSession.Environment
         * also offers SANDBOX for test payments.
         */
        PRODUCTION
    }

    private final Environment environment;
    private final String orderId;
    private final String orderToken;

    private CFSession(Environment environment, String orderId, String orderToken) {
        this.environment = environment;
        this.orderId = orderId;
        this.orderToken = orderToken;
    }

    public String getOrderId() {
        return orderId;
    }

    public static class CFSessionBuilder {
        private Environment environment;
        private String orderId;
        private String orderToken;

        public CFSessionBuilder setEnvironment(Environment environment) {
            this.environment = environment;
            return this;
        }

        public CFSessionBuilder setOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public CFSessionBuilder setOrderToken(String orderToken) {
            this.orderToken = orderToken;
            return this;
        }

        /** Without environment, order id or order token there is no session. */
        public CFSession build() throws CFInvalidArgumentException {
            if (environment == null || TextUtils.isEmpty(orderId) || TextUtils.isEmpty(orderToken)) {
                throw new CFInvalidArgumentException("environment, orderId and orderToken are required");
            }
            return new CFSession(environment, orderId, orderToken);
        }
    }
}
