/*
 * Holds the views of one quick-checkout payment row. The constructor looks the child views up once
 * and colors them from the CFTheme, so binding code only has to set content. getTitle turns a
 * PaymentMode into the row's heading text from string resources.
 */
package app.checkout.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.api.state.PaymentMode;
import com.cashfree.pg.ui.api.view.CFNetworkImageView;

import java.util.Locale;

import store.pocketmall.user.R;

public final class PaymentModeViewHolder extends RecyclerView.ViewHolder {

    public final CFTheme theme;
    public final RelativeLayout container;
    public final CFNetworkImageView appImage;
    public final TextView nameView;
    public final TextView paymentNoView;
    public final TextView modeView;
    public final AppCompatRadioButton radioButton;

    public PaymentModeViewHolder(@NonNull View itemView, CFTheme theme) {
        super(itemView);

        container = itemView.findViewById(R.id.quick_checkout_app);
        appImage = itemView.findViewById(R.id.app_img);
        nameView = itemView.findViewById(R.id.app_name);
        paymentNoView = itemView.findViewById(R.id.tv_payment_no);
        modeView = itemView.findViewById(R.id.app_mode);
        radioButton = itemView.findViewById(R.id.rb_quick_checkout);

        this.theme = theme;

        // Index 0 pairs with the checked state and index 1 with unchecked, so a selected radio
        // takes the theme's navigation bar color and an unselected one is gray.
        int[] colors = new int[] {
                Color.parseColor(theme.getNavigationBarBackgroundColor()),
                Color.GRAY
        };

        int primaryColor = Color.parseColor(theme.getPrimaryTextColor());

        int[][] states = new int[][] {
                new int[] { android.R.attr.state_checked }, // checked
                new int[] { -android.R.attr.state_checked } // unchecked
        };

        nameView.setTextColor(primaryColor);
        paymentNoView.setTextColor(primaryColor);
        modeView.setTextColor(primaryColor);

        // The AppCompat support tint applies the checked and unchecked colors to the radio circle
        // on all API levels this widget supports.
        radioButton.setSupportButtonTintList(new ColorStateList(states, colors));

    }

    public final String getTitle(PaymentMode paymentMode) {
        String title;

        // A null mode throws NullPointerException here. UPI_COLLECT, UPI_INTENT and any mode not
        // named fall into the UPI title. PAY_LATER still gets its own title even though it comes
        // after default, because Java matches cases by label, not by order.
        switch (paymentMode) {
            case WALLET:
                title = itemView.getResources().getString(R.string.cf_title_wallet);
                break;
            case NET_BANKING:
                title = itemView.getResources().getString(R.string.cf_title_nb);
                break;
            case UPI_COLLECT:
            case UPI_INTENT:
            default:
                // Locale.ROOT keeps the upper-casing the same on every device, so a language such
                // as Turkish cannot change how "i" is capitalized.
                title = itemView.getResources().getString(R.string.cf_title_upi).toUpperCase(Locale.ROOT);
                break;
            case PAY_LATER:
                title = itemView.getResources().getString(R.string.cf_title_pay_later);
                break;
        }

        return title;
    }
}
