package codes;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) error codes of its gateway that point at one
 * field of the checkout: 0 the UPI id, 1 the pay-later phone, 3 the card holder's name, 4 one to
 * ignore; 2 stands for every other code, which ends the checkout. An unknown code throws.
 */
public final class ErrorCodes {
    private static final String[] CODES = {"upi_id_invalid", "phone_not_eligible", "payment_failed", "card_holder_invalid", "request_cancelled"};

    public static int parse(String code) {
        for (int i = 0; i < CODES.length; i++) {
            if (CODES[i].equals(code)) {
                return i;
            }
        }
        throw new IllegalArgumentException("unknown error code " + code);
    }
}
