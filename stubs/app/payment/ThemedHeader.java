package app.payment;

import android.view.View;
import android.widget.TextView;

import com.cashfree.pg.ui.api.view.CFNetworkImageView;

import store.pocketmall.user.R;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) header of its checkout screen: the merchant's
 * logo and name and the amount to pay, on the app bar.
 */
public class ThemedHeader {
    public final View appBar;
    public final CFNetworkImageView logoView;
    public final TextView merchantNameView;
    public final TextView amountView;

    public ThemedHeader(View appBar) {
        this.appBar = appBar;
        logoView = appBar.findViewById(R.id.iv_cf_logo);
        merchantNameView = appBar.findViewById(R.id.tv_cf_merchant);
        amountView = appBar.findViewById(R.id.tv_cf_amount);
    }
}
