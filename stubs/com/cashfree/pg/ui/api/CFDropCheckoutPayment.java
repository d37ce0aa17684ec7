package com.cashfree.pg.ui.api;

import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.CFTheme;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) drop-in checkout payment: a session and the colours
 * of the checkout screen, given to payment.PaymentManager.doPayment.
 */
public class CFDropCheckoutPayment {
    private final CFSession cfSession;
    private final CFTheme theme;

    private CFDropCheckoutPayment(CFSession cfSession, CFTheme theme) {
        this.cfSession = cfSession;
        this.theme = theme;
    }

    public CFSession getCfSession() {
        return cfSession;
    }

    public CFTheme getCFNativeCheckoutUITheme() {
        return theme;
    }

    public static class CFDropCheckoutPaymentBuilder {
        private CFSession session;
        private CFTheme theme;

        public CFDropCheckoutPaymentBuilder setSession(CFSession session) {
            this.session = session;
            return this;
        }

        public CFDropCheckoutPaymentBuilder setCFNativeCheckoutUITheme(CFTheme theme) {
            this.theme = theme;
            return this;
        }

        public CFDropCheckoutPayment build() {
            return new CFDropCheckoutPayment(session, theme);
        }
    }
}
