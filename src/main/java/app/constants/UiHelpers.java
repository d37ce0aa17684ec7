/*
 * Static formatting helpers for product rows and the checkout, plus an abstract base for
 * payment-mode sections. The price-with-discount helper sets visibility in both branches, so a
 * recycled row never keeps a stale old price. bindRatingText only ever shows its view. The string
 * checks differ only in whether whitespace counts as blank.
 */
package app.constants;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cashfree.pg.core.api.CFTheme;
import com.google.android.material.button.MaterialButton;

import java.text.DecimalFormat;
import java.util.Locale;

import app.checkout.model.PaymentSession;
import app.media.AppUtils;
import store.pocketmall.user.R;

/**
 * Shared view helpers: prices, variant text and ratings on list rows, the checkout's pay buttons,
 * and string checks. It is also the base of the checkout's payment-mode sections, which say whether
 * they are open and open themselves.
 */
public abstract class UiHelpers {

    /**
     * The id of the payment type chosen in the payment sheet; 1 is cash on delivery.
     */
    public static int selectedPaymentTypeId;

    public UiHelpers() {
    }

    public abstract boolean isAvailable();

    public abstract void refresh();

    /**
     * The variant's name when it has one, otherwise its capacity with the unit, e.g. "500 g".
     */
    public static void setPriceText(TextView textView, String name, double capacity, String unit) {
        if (!TextUtils.isEmpty(name)) {
            textView.setText(name);
        } else {
            // DecimalFormat "#.##" keeps at most two decimals and drops trailing zeros: 500.0 with
            // "g" gives "500 g", and 1.256 with a null unit gives "1.26".
            textView.setText(new DecimalFormat("#.##").format(capacity) + (unit == null ? "" : " " + unit));
        }
    }

    /**
     * Shows the price, and the struck-out old price with the discount percent when the old price
     * is higher: old 200 and price 150 show "25% OFF".
     */
    public static void bindPriceWithDiscount(TextView oldPriceView, TextView newPriceView, TextView discountView,
                                             double oldPrice, double price) {
        newPriceView.setText(AppUtils.formatPrice(price));
        // Only a strictly higher old price shows the discount; equal prices hide both extra views.
        if (oldPrice > price) {
            oldPriceView.setVisibility(View.VISIBLE);
            oldPriceView.setText(AppUtils.formatPrice(oldPrice));
            oldPriceView.setPaintFlags(oldPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            discountView.setVisibility(View.VISIBLE);
            // "#" rounds half-even to a whole percent: old 300 and price 199 give 33.67, shown as
            // "34% OFF".
            discountView.setText(new DecimalFormat("#").format(100.0 - price * 100.0 / oldPrice) + "% OFF");
        } else {
            oldPriceView.setVisibility(View.GONE);
            discountView.setVisibility(View.GONE);
        }
    }

    /**
     * The average with one decimal, the star bar (when the view is one) and the review count.
     */
    public static void bindRating(TextView avgView, View starView, TextView totalView, double avgRating, int totalReviews) {
        // Locale.US keeps a dot as the decimal mark on every device; 4.25 prints as "4.3".
        avgView.setText(String.format(Locale.US, "%.1f", avgRating));
        // Any other view type is left untouched, so a row may pass a plain view.
        if (starView instanceof RatingBar) {
            ((RatingBar) starView).setRating((float) avgRating);
        }
        totalView.setText(String.format(Locale.US, "(%d)", totalReviews));
    }

    /**
     * One line such as "4.5 (12)"; the view is made visible, since rows hide it when unrated.
     */
    public static void bindRatingText(TextView textView, double avgRating, int totalReviews) {
        // Only ever makes the view visible; hiding it is left to the caller.
        textView.setVisibility(View.VISIBLE);
        textView.setText(String.format(Locale.US, "%.1f (%d)", avgRating, totalReviews));
    }

    /**
     * A checkout pay button: "Pay" and the amount in the session's currency (dollars for USD,
     * rupees otherwise), in the theme's button colour, grey while it cannot be pressed.
     */
    public static void setPayButtonText(MaterialButton button, PaymentSession session, CFTheme theme) {
        // The currency string resource serves as a format pattern filled with orderAmount, and the
        // result is wrapped in the cf_pay_amount text.
        String amount = String.format(button.getContext().getString("USD".equals(session.currencyCode)
                ? R.string.cf_usd_pay_text_toolbar : R.string.cf_rupee_pay_text_toolbar), session.orderAmount);
        button.setText(button.getContext().getString(R.string.cf_pay_amount, amount));
        // A ColorStateList uses the first entry that matches: enabled takes the theme colour,
        // anything else light grey. Color.parseColor throws IllegalArgumentException on an
        // unreadable colour string.
        button.setBackgroundTintList(new ColorStateList(new int[][]{{android.R.attr.state_enabled}, {-android.R.attr.state_enabled}},
                new int[]{Color.parseColor(theme.getButtonBackgroundColor()), Color.LTGRAY}));
    }

    public static boolean isBlankOrNull(String value) {
        // Whitespace-only counts as blank here: "  " gives true, while isNullOrEmpty and isEmpty
        // give false for it.
        return value == null || value.trim().isEmpty();
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
