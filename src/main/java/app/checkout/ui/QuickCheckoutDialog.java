/*
 * Presents saved payment options as a bottom sheet before the full checkout. onCreate marks the
 * sheet as shown in the shared key-value store, then inflates the layout. It fills the list
 * through a PaymentModeAdapter whose selections go to DeferredAction type 5 bound to this dialog,
 * and colors the text from the CFTheme. The "show others" link gets QuickCheckoutClickListener
 * type 0 and the pay button gets type 1. The pay button starts disabled.
 */
package app.checkout.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;

import storage.KeyValueStoreHolder;
import app.checkout.QuickCheckoutList;
import app.checkout.model.PaymentSession;
import store.pocketmall.user.R;
import app.constants.UiHelpers;

public final class QuickCheckoutDialog extends BottomSheetDialog {
    public final QuickCheckoutListener activity;
    public final PaymentSession session;
    public final QuickCheckoutList options;
    public final CFTheme theme;
    public RecyclerView recyclerView;
    public TextView showOthersView;
    public MaterialButton payButton;
    public TextView titleView;
    public TextView messageView;

    /**
     * Both context and activity are the checkout activity: one themes the sheet with
     * CFBottomSheetDialog, and the other is stored as a QuickCheckoutListener, which compiles only
     * because the activity is one.
     */
    public QuickCheckoutDialog(CashfreeNativeCheckoutActivity context, QuickCheckoutList options, PaymentSession session, CFTheme theme, CashfreeNativeCheckoutActivity activity) {
        super(context, R.style.CFBottomSheetDialog);
        this.options = options;
        this.session = session;
        this.theme = theme;
        this.activity = activity;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The flag is written as the string "true" under "quick_checkout_shown" each time the
        // sheet is created, before any view is inflated.
        KeyValueStoreHolder.instance.store.put("quick_checkout_shown", String.valueOf(true));
        setContentView(R.layout.cf_dialog_quick_checkout);

        recyclerView = findViewById(R.id.rv_quick_checkout);
        showOthersView = findViewById(R.id.tv_show_others);
        payButton = findViewById(R.id.btn_pay);
        titleView = findViewById(R.id.tv_quick_title);
        messageView = findViewById(R.id.tv_quick_message);
        // Nothing in this method enables the button again; it stays disabled until code outside
        // onCreate does so.
        payButton.setEnabled(false);

        app.dispatch.DeferredAction selectionListener = new app.dispatch.DeferredAction(5, this);
        PaymentModeAdapter adapter = new PaymentModeAdapter(theme, options, selectionListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // Set before the RecyclerView's first layout pass, which runs after onCreate, so the flag
        // is in place when rows are first bound.
        adapter.autoSelectFirst = true;
        // Sets the pay button's label from the session and theme.
        UiHelpers.setPayButtonText(payButton, session, theme);

        // Enabled text uses the theme's primary color and disabled text is gray, in the same order
        // as states.
        int[] colors = new int[] {
                Color.parseColor(theme.getPrimaryTextColor()),
                Color.GRAY,
        };

        int linkBtnColor = Color.parseColor(theme.getNavigationBarBackgroundColor());

        // The "show others" link uses the navigation bar color when enabled and gray when
        // disabled.
        int[] linkColors = new int[] { linkBtnColor, Color.GRAY };
        int[][] states = new int[][] {
                new int[] { android.R.attr.state_enabled }, // enabled
                new int[] { -android.R.attr.state_enabled } // disabled
        };

        ColorStateList btnColorList = new ColorStateList(states, colors);
        ColorStateList linkBtnColorList = new ColorStateList(states, linkColors);

        showOthersView.setTextColor(linkBtnColorList);
        // TextViews are enabled by default, so the title and message show the primary color unless
        // someone disables them.
        titleView.setTextColor(btnColorList);
        messageView.setTextColor(btnColorList);

        Drawable divider = ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.cf_quick_checkout_divider, getContext().getTheme());
        DividerItemDecoration decorator = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);

        // getDrawable may return null; the decoration then keeps the divider it loaded from the
        // theme's list divider attribute.
        if (divider != null) {
            decorator.setDrawable(divider);
        }
        recyclerView.addItemDecoration(decorator);
        showOthersView.setOnClickListener(new QuickCheckoutClickListener(this, 0));
        payButton.setOnClickListener(new QuickCheckoutClickListener(this, 1));
    }
}
