package com.cashfree.pg.core.api.card;

import android.text.TextUtils;

import com.cashfree.pg.core.api.exception.CFInvalidArgumentException;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) card details, as typed into its card form.
 */
public class CFCard {
    private final String cardHolderName;
    private final String cardNumber;
    private final String cardExpiryMonth;
    private final String cardExpiryYear;
    private final String cvv;

    private CFCard(CFCardBuilder builder) {
        cardHolderName = builder.cardHolderName;
        cardNumber = builder.cardNumber;
        cardExpiryMonth = builder.cardExpiryMonth;
        cardExpiryYear = builder.cardExpiryYear;
        cvv = builder.cvv;
    }

    public static class CFCardBuilder {
        private String cardHolderName;
        private String cardNumber;
        private String cardExpiryMonth;
        private String cardExpiryYear;
        private String cvv;

        public CFCardBuilder setCardHolderName(String cardHolderName) {
            this.cardHolderName = cardHolderName;
            return this;
        }

        public CFCardBuilder setCardNumber(String cardNumber) {
            this.cardNumber = cardNumber;
            return this;
        }

        public CFCardBuilder setCardExpiryMonth(String cardExpiryMonth) {
            this.cardExpiryMonth = cardExpiryMonth;
            return this;
        }

        public CFCardBuilder setCardExpiryYear(String cardExpiryYear) {
            this.cardExpiryYear = cardExpiryYear;
            return this;
        }

        public CFCardBuilder setCVV(String cvv) {
            this.cvv = cvv;
            return this;
        }

        /** Every field is required. */
        public CFCard build() throws CFInvalidArgumentException {
            if (TextUtils.isEmpty(cardHolderName) || TextUtils.isEmpty(cardNumber) || TextUtils.isEmpty(cardExpiryMonth)
                    || TextUtils.isEmpty(cardExpiryYear) || TextUtils.isEmpty(cvv)) {
                throw new CFInvalidArgumentException("card holder, number, expiry month and year and CVV are required");
            }
            return new CFCard(this);
        }
    }
}
