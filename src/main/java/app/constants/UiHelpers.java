package app.constants;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.Locale;

import app.media.AppUtils;

/**
 * Shared view helpers: prices, variant text and ratings on list rows, and string checks. It is
 * also the base of the checkout's payment-mode views, which say whether their mode can be offered
 * and redraw themselves.
 */
public abstract class UiHelpers {

    /**
     * The id of the payment type chosen in the payment sheet; 1 is cash on delivery.
     */
    public static int counter;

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
        if (oldPrice > price) {
            oldPriceView.setVisibility(View.VISIBLE);
            oldPriceView.setText(AppUtils.formatPrice(oldPrice));
            oldPriceView.setPaintFlags(oldPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            discountView.setVisibility(View.VISIBLE);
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
        avgView.setText(String.format(Locale.US, "%.1f", avgRating));
        if (starView instanceof RatingBar) {
            ((RatingBar) starView).setRating((float) avgRating);
        }
        totalView.setText(String.format(Locale.US, "(%d)", totalReviews));
    }

    /**
     * One line such as "4.5 (12)"; the view is made visible, since rows hide it when unrated.
     */
    public static void bindRatingText(TextView textView, double avgRating, int totalReviews) {
        textView.setVisibility(View.VISIBLE);
        textView.setText(String.format(Locale.US, "%.1f (%d)", avgRating, totalReviews));
    }

    public static boolean isBlankOrNull(String value) {
        return value == null || value.trim().isEmpty();
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
