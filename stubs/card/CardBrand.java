package card;

import java.util.regex.Pattern;

import store.pocketmall.user.R;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) card networks, each told by the start of the
 * card number, with the icon its card form shows. UNKNOWN matches anything and has no icon.
 */
public enum CardBrand {
    VISA("^4\\d*", R.drawable.cf_ic_card_visa),
    MASTERCARD("^(5[1-5]|2[2-7])\\d*", R.drawable.cf_ic_card_mastercard),
    AMEX("^3[47]\\d*", R.drawable.cf_ic_card_amex),
    RUPAY("^(60|65|81|82|508)\\d*", R.drawable.cf_ic_card_rupay),
    UNKNOWN(".*", null);

    public final Pattern pattern;
    public final Integer iconRes;

    CardBrand(String regex, Integer iconRes) {
        this.pattern = Pattern.compile(regex);
        this.iconRes = iconRes;
    }
}
