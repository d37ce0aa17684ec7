/*
 * onCreate adds one row per bank in list order, each tagged with a NetBankingTag holding its name,
 * code and logo address. The search watcher then shows only the rows whose tagged name contains
 * the trimmed query, ignoring case, so an empty query shows them all.
 */
package app.checkout.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.ui.api.view.CFNetworkImageView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Locale;

import app.checkout.model.BankEntry;
import app.checkout.model.PaymentSession;
import logos.BankLogoUrls;
import modes.NetBankingTag;
import store.pocketmall.user.R;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) sheet of all banks for net banking, with a search
 * by name (its field opens the sheet fully when focused, ui.FocusChangeListener 0). Tapping a bank
 * pays with it (ui.CheckoutClickListener 0).
 */
public class BankListDialog extends BottomSheetDialog {
    public final ArrayList<BankEntry> banks;
    public final PaymentSession session;
    public final CFTheme theme;
    public final Object listener;

    public BankListDialog(android.content.Context activity, ArrayList<BankEntry> banks, PaymentSession session, CFTheme theme, Object listener) {
        super(activity, R.style.CFBottomSheetDialog);
        this.banks = banks;
        this.session = session;
        this.theme = theme;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cf_dialog_nb_banks);
        final LinearLayout rows = findViewById(R.id.ll_nb_banks);
        EditText search = findViewById(R.id.et_nb_search);
        search.setOnFocusChangeListener(new FocusChangeListener(0, this));
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String query = s.toString().trim().toLowerCase(Locale.ROOT);
                for (int i = 0; i < rows.getChildCount(); i++) {
                    View row = rows.getChildAt(i);
                    boolean match = ((NetBankingTag) row.getTag()).name.toLowerCase(Locale.ROOT).contains(query);
                    row.setVisibility(match ? View.VISIBLE : View.GONE);
                }
            }
        });
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (BankEntry bank : banks) {
            View row = inflater.inflate(R.layout.cf_dialog_item_bank, rows, false);
            String logo = BankLogoUrls.netBankingLogoUrl(bank.id);
            ((TextView) row.findViewById(R.id.tv_bank_name)).setText(bank.name);
            ((CFNetworkImageView) row.findViewById(R.id.iv_bank_logo)).loadUrl(logo, R.drawable.cf_ic_bank_placeholder);
            row.setTag(new NetBankingTag(bank.name, bank.code, logo));
            row.setOnClickListener(new CheckoutClickListener(0, this));
            rows.addView(row);
        }
    }
}
