/*
 * Handles every click for the checkout screens through one listener, and the type fixed at
 * construction decides how target is cast and what a click does. Types 0 and 3 read a bank or UPI
 * app tag from the clicked view, build a PaymentInitiationData, pass it to the checkout controller
 * and close the dialog. Type 4 checks a typed UPI id before it starts a UPI payment. Type 5 starts
 * an asynchronous logout, type 6 closes the order-tracking screen, and types 1, 2 and any other
 * value only dismiss a dialog.
 */
package app.checkout.ui;

import android.app.Dialog;
import android.provider.Settings;
import android.view.View;

import com.cashfree.pg.core.api.state.PaymentMode;
import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity;
import com.google.android.material.textfield.TextInputLayout;

import java.util.regex.Pattern;

import app.account.AccountFragment;
import app.dispatch.CallbackDispatcher;
import modes.NetBankingTag;
import modes.UpiInputDialog;
import modes.UpiTag;
import api.ApiClient;
import app.checkout.PaymentInitiationData;
import store.pocketmall.user.ui.orders.TrackOrderActivity;
import app.constants.UiHelpers;

public final class CheckoutClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick and so fixes what target must be, for example 0 needs a
     * BankListDialog and 5 an AccountFragment; a mismatched pair fails with ClassCastException on
     * the first click.
     */
    public final int type;
    public final Object target;

    public CheckoutClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                BankListDialog bankListDialog = (BankListDialog) target;
                bankListDialog.getClass();
                // The clicked row must carry a NetBankingTag as its view tag, or the cast throws.
                NetBankingTag tag = (NetBankingTag) view.getTag();
                PaymentInitiationData data = new PaymentInitiationData(PaymentMode.NET_BANKING);
                data.name = tag.name;
                data.code = tag.code;
                data.imageURL = tag.imageUrl;
                ((CashfreeNativeCheckoutActivity) bankListDialog.listener).controller.startNetBankingPayment(data);
                // The dialog closes only after the payment request has been handed to the
                // controller.
                bankListDialog.dismiss();
                return;
            case 1:
                PaymentVerificationDialog verificationDialog = (PaymentVerificationDialog) target;
                // Calling getClass() on the listener throws NullPointerException if it is null,
                // before the dialog is dismissed.
                verificationDialog.listener.getClass();
                verificationDialog.dismiss();
                return;
            case 2:
                QrPaymentDialog qrDialog = (QrPaymentDialog) target;
                qrDialog.listener.getClass();
                qrDialog.dismiss();
                return;
            case 3:
                UpiAppsDialog upiAppsDialog = (UpiAppsDialog) target;
                upiAppsDialog.getClass();
                // Unlike case 4, this case runs no validation, because the app id comes from the
                // tag rather than from user input.
                UpiTag tag2 = (UpiTag) view.getTag();
                PaymentInitiationData data2 = new PaymentInitiationData(PaymentMode.UPI_INTENT);
                data2.name = tag2.name;
                data2.id = tag2.id;
                data2.imageRawData = tag2.imageRawData;
                upiAppsDialog.host.activity.controller.startUpiPayment(data2);
                upiAppsDialog.dismiss();
                return;
            case 4:
                UpiInputDialog upiInputDialog = (UpiInputDialog) target;
                upiInputDialog.getClass();
                UpiTag tag3 = (UpiTag) view.getTag();
                String upiId = tag3.id;
                // Validation applies only to UPI_COLLECT, and matches() must cover the whole
                // string: "name@bank" passes, with "name" as the 2–64 character local part, no
                // slashes, "@" and "bank" as the 2–64 character handle, while "a@bank" fails
                // because the local part has one character.
                if (tag3.paymentMode == PaymentMode.UPI_COLLECT && (UiHelpers.isBlankOrNull(upiId) || !Pattern.matches("([\\w.-]{2,64}/*[@][\\w]{2,64})", upiId))) {
                    TextInputLayout textInputLayout = upiInputDialog.upiInputLayout;
                    textInputLayout.setError("Please enter a valid upi id.");
                    textInputLayout.setErrorEnabled(true);
                    // Returns with the error shown on the input field; no payment starts and the
                    // dialog stays open.
                    return;
                }
                PaymentInitiationData data3 = new PaymentInitiationData(tag3.paymentMode);
                data3.id = upiId;
                data3.imageRawData = tag3.imageRawData;
                data3.name = tag3.name;
                data3.saveMethod = upiInputDialog.saveMethod;
                CashfreeNativeCheckoutActivity checkoutActivity = (CashfreeNativeCheckoutActivity) upiInputDialog.checkoutListener;
                checkoutActivity.controller.startUpiPayment(data3);
                // This branch does not dismiss the input dialog.
                return;
            case 5:
                AccountFragment accountFragment = (AccountFragment) target;
                // The device's ANDROID_ID from Settings.Secure is the value sent with the logout
                // request.
                String androidId = Settings.Secure.getString(accountFragment.getContext().getContentResolver(), "android_id");
                // Loading is shown before the call is queued; the reply is handled later on the
                // callback, by CallbackDispatcher type 3 with this fragment.
                accountFragment.showLoading();
                ApiClient.getService().logOutUser(androidId).enqueue(new CallbackDispatcher(3, accountFragment));
                return;
            case 6:
                TrackOrderActivity activity = (TrackOrderActivity) target;
                activity.finish();
                return;
            default:
                ((Dialog) target).dismiss();
                return;
        }
    }
}
