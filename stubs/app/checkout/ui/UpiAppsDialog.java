/*
 * The sheet fills its app list and pay button in onCreate; the pay button starts disabled, and the
 * list's selection is handed to DeferredAction 6.
 */
package app.checkout.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

import app.checkout.CheckoutDispatcher;
import app.checkout.model.PaymentSession;
import app.constants.UiHelpers;
import store.pocketmall.user.R;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) sheet of all UPI apps: one app is chosen in the
 * list (UpiAppAdapter), and the pay button (ui.CheckoutClickListener 3) pays with it.
 */
public class UpiAppsDialog extends BottomSheetDialog {
    public final CheckoutDispatcher host;
    public final ArrayList apps;
    public final PaymentSession session;
    public final CFTheme theme;
    public MaterialButton payButton;

    public UpiAppsDialog(CashfreeNativeCheckoutActivity activity, ArrayList apps, PaymentSession session, CFTheme theme, CheckoutDispatcher host) {
        super(activity, R.style.CFBottomSheetDialog);
        this.apps = apps;
        this.session = session;
        this.theme = theme;
        this.host = host;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cf_dialog_upi_apps);
        RecyclerView list = findViewById(R.id.rv_upi_apps);
        payButton = findViewById(R.id.btn_upi_pay);
        UpiAppAdapter adapter = new UpiAppAdapter(theme, new app.dispatch.DeferredAction(6, this));
        adapter.upiApps = apps;
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        UiHelpers.setPayButtonText(payButton, session, theme);
        payButton.setEnabled(false);
        payButton.setOnClickListener(new CheckoutClickListener(3, this));
    }
}
