/*
 * Builds the whole UPI section in its constructor. It inflates the layout and tints the icon with
 * the theme's navigation bar colour. It then wires the header, the id field, the save box and the
 * pay button, and sorts a copy of the apps by the given order before DispatchRunnable 22 gets
 * them. The pay button's tag holds the chosen app as a UpiTag. Typing an id clears that tag and
 * every card outline. Paying with no tag builds a UPI_COLLECT tag from the trimmed id, so the
 * typed id is the fallback. The save box is checked at the start, and saveEnabled also begins
 * true.
 */
package app.checkout.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import app.checkout.DispatchRunnable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.gridlayout.widget.GridLayout;

import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.api.state.PaymentMode;
import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.checkout.PaymentInitiationData;
import app.checkout.model.PaymentSession;
import app.constants.UiHelpers;
import app.version.Dispatcher;
import modes.UpiTag;
import store.pocketmall.user.R;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) UPI section of its checkout: a header that opens
 * and closes it (PaymentClickHandler 0), a grid of up to six UPI apps in the gateway's order
 * (DispatchRunnable 22; a tapped app is chosen, AppClickListener 1) with "more" for the sheet of
 * all apps (PaymentClickHandler 1), a UPI id field (Done pays, EditorActionHandler 0; typing drops
 * the chosen app), "save", and the pay button, which pays with the chosen app or else the typed id.
 */
public final class UpiView extends UiHelpers {
    public final CFTheme theme;
    public final CashfreeNativeCheckoutActivity host;
    public final PaymentSession paymentSession;
    public final MaterialButton payButton;
    public final View.OnClickListener payClick;
    public final TextInputEditText vpaInput;
    public final TextInputLayout vpaLayout;
    public final LinearLayoutCompat body;
    public final Dispatcher arrow;
    public final ArrayList<MaterialCardView> appCards = new ArrayList<>();
    public final ViewGroup appsParent;
    public final LayoutInflater inflater;
    public final GridLayout appGrid;
    public final View moreButton;
    public boolean saveEnabled = true;
    public boolean expanded;

    public UpiView(LinearLayoutCompat parent, ArrayList apps, PaymentSession session, CFTheme theme, CashfreeNativeCheckoutActivity host, List<String> appOrder) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cf_item_payment_mode_upi, parent);
        this.theme = theme;
        this.host = host;
        this.paymentSession = session;
        inflater = LayoutInflater.from(view.getContext());
        RelativeLayout header = view.findViewById(R.id.rl_upi_payment_mode);
        body = view.findViewById(R.id.ll_upi_body);
        appsParent = body;
        appGrid = view.findViewById(R.id.gl_cf_upi_apps);
        moreButton = view.findViewById(R.id.tv_show_more_upi);
        vpaLayout = view.findViewById(R.id.til_upi_id);
        vpaInput = view.findViewById(R.id.tie_upi_id);
        payButton = view.findViewById(R.id.btn_upi);
        MaterialCheckBox save = view.findViewById(R.id.cb_upi_save);
        arrow = new Dispatcher((AppCompatImageView) view.findViewById(R.id.iv_upi_arrow), theme);
        setPayButtonText(payButton, session, theme);
        int color = Color.parseColor(theme.getNavigationBarBackgroundColor());
        ViewCompat.setBackgroundTintList(view.findViewById(R.id.view_upi_ic), ColorStateList.valueOf(color));
        ((AppCompatImageView) view.findViewById(R.id.iv_upi_ic)).setSupportImageTintList(ColorStateList.valueOf(color));
        ((TextView) view.findViewById(R.id.tv_upi)).setTextColor(Color.parseColor(theme.getPrimaryTextColor()));
        moreButton.setVisibility(View.GONE);
        payButton.setEnabled(false);
        appGrid.setColumnCount(3);

        header.setOnClickListener(new PaymentClickHandler(0, this, host));
        vpaInput.setOnEditorActionListener(new EditorActionHandler(0, this));
        vpaInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                vpaLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    deselectOthers(null);
                    payButton.setTag(null);
                    payButton.setEnabled(true);
                } else if (payButton.getTag() == null) {
                    payButton.setEnabled(false);
                }
            }
        });
        save.setOnCheckedChangeListener(new CheckedChangeListener(this, 2));
        save.setChecked(true);
        payClick = v -> {
            Object tag = payButton.getTag();
            UpiTag upi = tag instanceof UpiTag ? (UpiTag) tag
                    : new UpiTag(PaymentMode.UPI_COLLECT, vpaInput.getText() == null ? "" : vpaInput.getText().toString().trim(), "", "UPI");
            PaymentInitiationData data = new PaymentInitiationData(upi.paymentMode);
            data.id = upi.id;
            data.name = upi.name;
            data.imageRawData = upi.imageRawData;
            data.saveMethod = saveEnabled;
            host.controller.startUpiPayment(data);
        };
        payButton.setOnClickListener(payClick);

        ArrayList ordered = new ArrayList(apps);
        Collections.sort(ordered, new AppOrderComparator(appOrder));
        new DispatchRunnable(22, this, ordered).run();
    }

    /** Clears the outline of every app card but the one of this app (none: every card, and no app to pay with). */
    public void deselectOthers(String appId) {
        for (MaterialCardView card : appCards) {
            if (appId == null || !appId.equals(card.getTag())) {
                card.setStrokeColor(ContextCompat.getColor(card.getContext(), android.R.color.transparent));
            }
        }
        if (appId == null && (vpaInput.getText() == null || vpaInput.getText().length() == 0)) {
            payButton.setEnabled(false);
        }
    }

    public void setVpa(String vpa) {
        vpaInput.setText(vpa);
    }

    @Override
    public boolean isAvailable() {
        return expanded;
    }

    @Override
    public void refresh() {
        body.setVisibility(View.VISIBLE);
        expanded = true;
        arrow.animateDown();
        host.onSectionExpanded(PaymentMode.UPI_INTENT);
    }
}
