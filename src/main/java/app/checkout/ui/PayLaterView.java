/*
 * Builds the pay-later section: a header that toggles the body, a grid holding every provider
 * passed in, a phone field prefilled from the session, a save checkbox and a pay button colored
 * from the CFTheme. Three PayLaterClickListener instances (pay, header, card), a PhoneTextWatcher
 * and a CheckedChangeListener all receive this view and work through its public fields. selectApp
 * controls which card stays highlighted and disables payment when nothing is chosen. refresh opens
 * the section and notifies the host, which must be a CashfreeNativeCheckoutActivity.
 */
package app.checkout.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.gridlayout.widget.GridLayout;

import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.api.state.PaymentMode;
import com.cashfree.pg.ui.api.view.CFNetworkImageView;
import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.constants.UiHelpers;
import app.version.Dispatcher;
import logos.BankLogoUrls;
import app.checkout.model.BankEntry;
import app.checkout.model.PaymentSession;
import store.pocketmall.user.R;

public final class PayLaterView extends UiHelpers {
    /**
     * Cards in the order the providers were passed; selectApp walks this list.
     */
    public final ArrayList<MaterialCardView> appViews;
    public final CheckoutHost host;
    public final PayLaterClickListener payClick;
    /**
     * Holds the caller's list itself, not a copy.
     */
    public final List<BankEntry> apps;
    public final CFTheme theme;
    public final TextInputLayout phoneLayout;
    public final MaterialButton payButton;
    public final TextInputEditText phoneInput;
    public final LinearLayoutCompat body;
    public final Dispatcher arrow;
    public final RelativeLayout header;
    public final PayLaterClickListener headerClick;
    public final PayLaterClickListener appClick;
    public final MaterialCheckBox saveCheckBox;
    /**
     * Starts true, matching the checkbox the constructor checks, and is read when a payment
     * starts.
     */
    public boolean saveCard;
    /**
     * True while the body is shown; read by isAvailable and by the header toggle.
     */
    public boolean expanded;

    public PayLaterView(
            final LinearLayoutCompat parent,
            final ArrayList<BankEntry> banks,
            final PaymentSession paymentSession,
            final CFTheme theme,
            final CheckoutHost host) {
        this.saveCard = true;
        this.expanded = false;
        this.appViews = new ArrayList();
        this.payClick = new PayLaterClickListener(this, 0);
        this.headerClick = new PayLaterClickListener(this, 1);
        this.appClick = new PayLaterClickListener(this, 2);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cf_item_payment_mode_paylater, parent);
        this.theme = theme;
        this.apps = banks;
        this.host = host;
        LinearLayoutCompat cfViewPaylaterIc = view.findViewById(R.id.view_paylater_ic);
        AppCompatImageView ivPaylaterIc = view.findViewById(R.id.iv_paylater_ic);
        TextView tvPaylater = view.findViewById(R.id.tv_paylater);
        this.header = view.findViewById(R.id.rl_paylater_payment_mode);
        this.body = view.findViewById(R.id.ll_paylater_body);
        GridLayout glCfPaylaterApps = view.findViewById(R.id.gl_cf_paylater_apps);
        this.phoneInput = view.findViewById(R.id.tie_paylater_phone);
        this.phoneLayout = view.findViewById(R.id.til_paylater_phone);
        AppCompatImageView ivPaylaterArrow = view.findViewById(R.id.iv_paylater_arrow);
        this.arrow = new Dispatcher(ivPaylaterArrow, theme);
        this.payButton = view.findViewById(R.id.btn_paylater);
        this.saveCheckBox = view.findViewById(R.id.cb_pay_later_save);
        // Only a non-empty session phone is filled in; otherwise the field keeps its layout
        // default.
        if (!isNullOrEmpty(paymentSession.phone)) {
            this.phoneInput.setText(paymentSession.phone);
        }

        setPayButtonText(this.payButton, paymentSession, theme);
        int colorPrimary = Color.parseColor(theme.getNavigationBarBackgroundColor());
        int hintColor = Color.GRAY;
        // These colors pair by index with the state specs below: the theme color for enabled and
        // gray for disabled.
        int[] colorsPrimary = new int[]{colorPrimary, hintColor};
        int titleTextColor = Color.parseColor(theme.getPrimaryTextColor());
        ViewCompat.setBackgroundTintList(cfViewPaylaterIc, ColorStateList.valueOf(colorPrimary));
        ivPaylaterIc.setSupportImageTintList(ColorStateList.valueOf(colorPrimary));
        // A negative attribute means the state is absent, so the second spec matches disabled
        // fields. ColorStateList uses the first spec that matches, so the enabled spec must come
        // first.
        int[][] states = new int[][]{{android.R.attr.state_enabled}, {-android.R.attr.state_enabled}};
        ColorStateList colorPrimaryStates = new ColorStateList(states, colorsPrimary);
        tvPaylater.setTextColor(titleTextColor);
        this.phoneLayout.setBoxStrokeColor(colorPrimary);
        this.phoneLayout.setHintTextColor(colorPrimaryStates);
        // Only the column count is fixed, so rows grow to hold every provider; there is no
        // six-card cap here.
        glCfPaylaterApps.setColumnCount(3);
        // Starts disabled; a card click enables it only when the phone field holds ten characters.
        this.payButton.setEnabled(false);
        this.appViews.clear();
        LayoutInflater layoutInflater = LayoutInflater.from(view.getContext());

        for (BankEntry item : banks) {
            // Inflated without a parent, so the explicit GridLayout params below replace the
            // dropped XML params.
            View app = layoutInflater.inflate(R.layout.cf_item_paylater_option, null);
            MaterialCardView cardView = app.findViewById(R.id.cv_app);
            // The tag is the BankEntry itself, so selectApp can compare by reference and the pay
            // flow can read the entry back.
            cardView.setTag(item);
            cardView.setOnClickListener(this.appClick);
            CFNetworkImageView cfNetworkImageView = app.findViewById(R.id.iv_cf_paylater_app);
            String url = BankLogoUrls.payLaterLogoUrl(item.id);
            cfNetworkImageView.loadUrl(url, R.drawable.cf_ic_pay_later);
            ((TextView)app.findViewById(R.id.tv_name)).setText(item.name);
            this.appViews.add(cardView);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            // 8 px, because layout margins are in pixels.
            params.topMargin = 8;
            params.setGravity(Gravity.CENTER);
            // A GridLayout.UNDEFINED start lets each card take the next free cell, and weight 1.0
            // gives every column an equal share of the width.
            params.columnSpec = GridLayout.spec(Integer.MIN_VALUE, GridLayout.FILL, 1.0F);
            app.setLayoutParams(params);
            glCfPaylaterApps.addView(app);
        }

        this.header.setOnClickListener(this.headerClick);
        this.payButton.setOnClickListener(this.payClick);
        this.phoneInput.addTextChangedListener(new PhoneTextWatcher(1, this));
        CheckedChangeListener listener = new CheckedChangeListener(this, 1);
        this.saveCheckBox.setOnCheckedChangeListener(listener);
        // The listener is attached first so a state change reaches it. An already checked box
        // fires no callback.
        this.saveCheckBox.setChecked(true);
    }

    /**
     * Removes the stroke from each card whose tag is not the same object as obj, so the matching
     * card keeps its stroke. A null obj clears every card and also disables the pay button.
     */
    public final void selectApp(final BankEntry obj) {
        Iterator<MaterialCardView> iterator = this.appViews.iterator();

        while (iterator.hasNext()) {
            MaterialCardView item = iterator.next();
            // This is a reference comparison, not equals, so only the exact BankEntry instance
            // used as a tag matches.
            if (item.getTag() != obj) {
                item.setStrokeColor(ContextCompat.getColor(item.getContext(), android.R.color.transparent));
            }
        }

        if (obj == null) {
            this.payButton.setEnabled(false);
        }

    }

    @Override
    public final boolean isAvailable() {
        return this.expanded;
    }

    @Override
    public final void refresh() {
        // Always opens the section rather than toggling it. The host cast below throws
        // ClassCastException when host is any other CheckoutHost.
        this.body.setVisibility(View.VISIBLE);
        this.expanded = true;
        this.arrow.animateDown();
        ((CashfreeNativeCheckoutActivity) this.host).onSectionExpanded(PaymentMode.PAY_LATER);
    }

}
