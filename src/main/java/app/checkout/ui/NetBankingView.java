/*
 * Builds the net-banking payment section inside a parent layout. It has a header that toggles the
 * body, a grid of up to six bank cards, a show-more link, a save checkbox and a pay button, all
 * themed from the CFTheme colors. Clicks go to PaymentModeClickListener, AppClickListener and
 * CheckedChangeListener instances that receive this view, so they share its public fields such as
 * appViews, payButton, expanded and saveCard. deselectOthers removes the highlight from each card
 * except those with one bank code. refresh opens the section and reports it to the host, which
 * must be a CashfreeNativeCheckoutActivity.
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

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.constants.UiHelpers;
import app.version.Dispatcher;
import logos.BankLogoUrls;
import app.checkout.model.BankEntry;
import app.checkout.model.PaymentSession;
import store.pocketmall.user.R;

public final class NetBankingView extends UiHelpers {
    /**
     * Cards in grid order. deselectOthers walks this list, so only cards added here are ever
     * cleared.
     */
    public final ArrayList<MaterialCardView> appViews;
    public final NetBankingHost host;
    public final CFTheme theme;
    public final List<BankEntry> options;
    public final PaymentSession paymentSession;
    public final MaterialButton payButton;
    public final LinearLayoutCompat body;
    public final TextView showMore;
    public final RelativeLayout header;
    public final PaymentModeClickListener payClick;
    public final Dispatcher arrow;
    public final MaterialCheckBox saveCheckBox;
    public final PaymentModeClickListener showMoreClick;
    public final PaymentModeClickListener headerClick;
    /**
     * Starts true to match the checkbox, which the constructor checks at the end.
     */
    public boolean saveCard;
    /**
     * True while the body is shown; isAvailable reports this flag.
     */
    public boolean expanded;

    public NetBankingView(
            final LinearLayoutCompat parent,
            final ArrayList<BankEntry> banks,
            final PaymentSession session,
            final CFTheme theme,
            final NetBankingHost host) {
        this.saveCard = true;
        this.payClick = new PaymentModeClickListener(this, 0);
        this.expanded = false;
        this.appViews = new ArrayList();
        this.showMoreClick = new PaymentModeClickListener(this, 1);
        this.headerClick = new PaymentModeClickListener(this, 2);
        // With a non-null root the layout is attached to parent and parent itself is returned, so
        // the lookups below search the whole parent hierarchy.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cf_item_payment_mode_nb, parent);
        this.theme = theme;
        this.options = banks;
        this.host = host;
        this.paymentSession = session;
        TextView tvNb = v.findViewById(R.id.tv_nb);
        LinearLayoutCompat viewNbIc = v.findViewById(R.id.view_nb_ic);
        AppCompatImageView ivNbIc = v.findViewById(R.id.iv_nb_ic);
        this.header = v.findViewById(R.id.rl_nb_payment_mode);
        this.body = v.findViewById(R.id.ll_nb_body);
        GridLayout glCfNbApps = v.findViewById(R.id.gl_cf_nb_apps);
        AppCompatImageView ivNbArrow = v.findViewById(R.id.iv_nb_arrow);
        this.arrow = new Dispatcher(ivNbArrow, theme);
        this.showMore = v.findViewById(R.id.tv_show_more_nb);
        this.payButton = v.findViewById(R.id.btn_nb);
        this.saveCheckBox = v.findViewById(R.id.cb_nb_save);
        setPayButtonText(payButton, session, theme);
        // Color.parseColor throws IllegalArgumentException if the theme returns a string that is
        // not a color.
        int navigationBarBackgroundColor = Color.parseColor(theme.getNavigationBarBackgroundColor());
        int primaryTextColor = Color.parseColor(theme.getPrimaryTextColor());
        ViewCompat.setBackgroundTintList(viewNbIc, ColorStateList.valueOf(navigationBarBackgroundColor));
        ivNbIc.setSupportImageTintList(ColorStateList.valueOf(navigationBarBackgroundColor));
        this.showMore.setTextColor(navigationBarBackgroundColor);
        tvNb.setTextColor(primaryTextColor);
        // Three columns by two rows gives exactly six cells, which matches the six-bank cap in the
        // loop below.
        glCfNbApps.setColumnCount(3);
        glCfNbApps.setRowCount(2);
        // The pay button starts disabled; deselectOthers(-1) also disables it.
        this.payButton.setEnabled(false);
        this.appViews.clear();
        LayoutInflater inflater = LayoutInflater.from(v.getContext());

        // Only the first six banks are shown in the grid
        for (BankEntry item : banks.subList(0, Math.min(banks.size(), 6))) {
            // Inflated without a parent, so the root's XML layout params are dropped and
            // GridLayout params are set explicitly below.
            View layout = inflater.inflate(R.layout.cf_item_nb_option, null);
            MaterialCardView cardView = layout.findViewById(R.id.cv_app);
            String url = BankLogoUrls.netBankingLogoUrl(item.id);
            TextView tvTitle = layout.findViewById(R.id.tv_name);
            CFNetworkImageView ivCfNbApp = layout.findViewById(R.id.iv_cf_nb_app);
            // The tag carries the bank code, logo URL and name, so click handling and
            // deselectOthers can read them back from the card.
            BankTag bankTag = new BankTag(item.code, url, item.name);
            cardView.setTag(bankTag);
            cardView.setOnClickListener(new AppClickListener(this, bankTag, cardView, 0));
            ivCfNbApp.loadUrl(url, R.drawable.cf_ic_bank_placeholder);
            tvTitle.setText(item.name);
            this.appViews.add(cardView);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Margins are in pixels, so this is 8 px, not 8 dp.
            params.topMargin = 8;
            params.setGravity(Gravity.CENTER);
            // Integer.MIN_VALUE is GridLayout.UNDEFINED, which lets the grid place each card in
            // the next free cell. Weight 1.0 shares the row width equally among the three columns.
            params.columnSpec = GridLayout.spec(Integer.MIN_VALUE, GridLayout.FILL, 1.0F);
            layout.setLayoutParams(params);
            glCfNbApps.addView(layout);
        }

        // For example, with 8 banks only 6 cards are drawn and the link is shown; with 6 or fewer
        // banks the link is hidden.
        if (banks.size() > 6) {
            this.showMore.setVisibility(View.VISIBLE);
        } else {
            this.showMore.setVisibility(View.GONE);
        }

        this.header.setOnClickListener(this.headerClick);
        this.showMore.setOnClickListener(this.showMoreClick);
        this.payButton.setOnClickListener(this.payClick);
        // The listener is attached before setChecked so a state change reaches it. If the box is
        // already checked, setChecked(true) fires no callback.
        CheckedChangeListener listener = new CheckedChangeListener(this, 0);
        this.saveCheckBox.setOnCheckedChangeListener(listener);
        this.saveCheckBox.setChecked(true);
    }

    /**
     * Removes the stroke from each card whose tag code differs from code, so cards with that code
     * keep their highlight. A code of -1 also disables the pay button.
     */
    public final void deselectOthers(int code) {
        Iterator<MaterialCardView> iterator = this.appViews.iterator();

        while (iterator.hasNext()) {
            MaterialCardView item = iterator.next();
            // Each card's tag must be the BankTag set in the constructor, or this cast fails.
            if (code != ((BankTag) item.getTag()).code) {
                item.setStrokeColor(ContextCompat.getColor(item.getContext(), android.R.color.transparent));
            }
        }

        if (code == -1) {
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
        // ClassCastException if host is not a CashfreeNativeCheckoutActivity.
        this.body.setVisibility(View.VISIBLE);
        this.expanded = true;
        this.arrow.animateDown();
        ((CashfreeNativeCheckoutActivity) this.host).onSectionExpanded(PaymentMode.NET_BANKING);
    }
}
