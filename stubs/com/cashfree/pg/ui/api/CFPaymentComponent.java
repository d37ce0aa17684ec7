package com.cashfree.pg.ui.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) choice of the ways to pay that its checkout offers.
 */
public class CFPaymentComponent {
    public enum CFPaymentModes {
        UPI,
        NB,
        WALLET,
        PAY_LATER,
        CARD
    }

    private final List<CFPaymentModes> modes;

    private CFPaymentComponent(List<CFPaymentModes> modes) {
        this.modes = modes;
    }

    public List<CFPaymentModes> getModes() {
        return modes;
    }

    public static class CFPaymentComponentBuilder {
        private final List<CFPaymentModes> modes = new ArrayList<>();

        public CFPaymentComponentBuilder add(CFPaymentModes mode) {
            modes.add(mode);
            return this;
        }

        public CFPaymentComponent build() {
            return new CFPaymentComponent(modes);
        }
    }
}
