package com.cashfree.pg.ui.api;

import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.CFTheme;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) drop-in checkout payment: a session, the colours
 * of the checkout screen and, if given, the ways to pay it may offer; given to payment.PaymentManager.doPayment.
 */
public class CFDropCheckoutPayment {
    private final CFSession cfSession;
    private final CFTheme theme;
    private final CFPaymentComponent component;

    private CFDropCheckoutPayment(CFSession cfSession, CFTheme theme, CFPaymentComponent component) {
        this.cfSession = cfSession;
        this.theme = theme;
        this.component = component;
    }

    public CFSession getCfSession() {
        return cfSession;
    }

    public CFTheme getCFNativeCheckoutUITheme() {
        return theme;
    }

    /** Null when the payment leaves the choice to the gateway. */
    public CFPaymentComponent getCFUIPaymentModes() {
        return component;
    }

    public static class CFDropCheckoutPaymentBuilder {
        private CFSession session;
        private CFTheme theme;
        private CFPaymentComponent component;

        public CFDropCheckoutPaymentBuilder setSession(CFSession session) {
            this.session = session;
            return this;
        }

        public CFDropCheckoutPaymentBuilder setCFNativeCheckoutUITheme(CFTheme theme) {
            this.theme = theme;
            return this;
        }

        public CFDropCheckoutPaymentBuilder setCFUIPaymentModes(CFPaymentComponent component) {
            this.component = component;
            return this;
        }

        public CFDropCheckoutPayment build() {
            return new CFDropCheckoutPayment(session, theme, component);
        }
    }
}
