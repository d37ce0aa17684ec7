package com.cashfree.pg.core.api.card;

import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.exception.CFInvalidArgumentException;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) card payment: a card paid in a session.
 */
public class CFCardPayment {
    private final CFSession session;
    private final CFCard card;

    private CFCardPayment(CFSession session, CFCard card) {
        this.session = session;
        this.card = card;
    }

    public static class CFCardPaymentBuilder {
        private CFSession session;
        private CFCard card;

        public CFCardPaymentBuilder setSession(CFSession session) {
            this.session = session;
            return this;
        }

        public CFCardPaymentBuilder setCard(CFCard card) {
            this.card = card;
            return this;
        }

        /** Session and card are required. */
        public CFCardPayment build() throws CFInvalidArgumentException {
            if (session == null || card == null) {
                throw new CFInvalidArgumentException("session and card are required");
            }
            return new CFCardPayment(session, card);
        }
    }
}
