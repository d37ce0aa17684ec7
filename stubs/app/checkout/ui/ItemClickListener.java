/*
 * Checks only the tapped row's radio among those the adapter keeps, then tags the dialog's pay
 * button and enables it. Kind 0 copies the option's mode, name, code, phone and id; any other kind
 * tags a UPI intent for the app.
 */
package app.checkout.ui;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.cashfree.pg.core.api.state.PaymentMode;
import com.cashfree.pg.core.api.utils.CFUPIApp;

import app.checkout.PaymentInitiationData;
import app.checkout.PaymentOption;
import modes.UpiTag;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) tap on a row of its checkout lists; the row is
 * the only one chosen afterwards, and the list's pay button carries the choice. Kind 0 is a
 * quick-checkout option (PaymentModeAdapter, view = its PaymentModeViewHolder), kind 1 a UPI app
 * (UpiAppAdapter of the UPI apps sheet, view = its radio button).
 */
public class ItemClickListener implements android.view.View.OnClickListener {
    public final int position;
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final Object view;

    public ItemClickListener(int position, int kind, RecyclerView.Adapter adapter, Object view) {
        this.position = position;
        this.kind = kind;
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onClick(android.view.View v) {
        if (kind == 0) {
            PaymentModeAdapter modes = (PaymentModeAdapter) adapter;
            PaymentModeViewHolder holder = (PaymentModeViewHolder) view;
            for (Object bound : modes.boundHolders) {
                ((PaymentModeViewHolder) bound).radioButton.setChecked(bound == holder);
            }
            PaymentOption option = (PaymentOption) modes.items.get(position);
            PaymentInitiationData data = new PaymentInitiationData(option.paymentMode);
            data.name = option.name;
            data.code = option.code;
            data.phoneNo = option.phone;
            data.id = option.id;
            QuickCheckoutDialog dialog = (QuickCheckoutDialog) modes.selectionListener.target;
            dialog.payButton.setTag(data);
            dialog.payButton.setEnabled(true);
        } else {
            UpiAppAdapter apps = (UpiAppAdapter) adapter;
            for (Object radio : apps.selectedRadios) {
                ((AppCompatRadioButton) radio).setChecked(radio == view);
            }
            CFUPIApp app = (CFUPIApp) apps.upiApps.get(position);
            UpiAppsDialog dialog = (UpiAppsDialog) apps.clickListener.target;
            dialog.payButton.setTag(new UpiTag(PaymentMode.UPI_INTENT, app.getAppId(), app.getBase64Icon(), app.getDisplayName()));
            dialog.payButton.setEnabled(true);
        }
    }
}
