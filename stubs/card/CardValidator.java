package card;

import java.util.Calendar;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) card checks: the networks it knows, in the order
 * they are tried, and whether an expiry "MM/YY" is a real month that has not passed.
 */
public final class CardValidator {
    public static final CardBrand[] brands = {CardBrand.VISA, CardBrand.MASTERCARD, CardBrand.AMEX, CardBrand.RUPAY};

    public static boolean isValidExpiry(String expiry) {
        if (!expiry.matches("\\d\\d/\\d\\d")) {
            return false;
        }
        int month = Integer.parseInt(expiry.substring(0, 2));
        int year = 2000 + Integer.parseInt(expiry.substring(3));
        if (month < 1 || month > 12) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR);
        return year > thisYear || (year == thisYear && month >= now.get(Calendar.MONTH) + 1);
    }
}
