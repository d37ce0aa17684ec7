/*
 * Handles the Select tap in the payment sheet. It closes the sheet, publishes the checked button
 * id in the shared UiHelpers.selectedPaymentTypeId, and marks the item with that id as default and
 * every other item as not. It saves the list to preferences and only then notifies the callback,
 * so the callback sees the saved state.
 */
package app.media;

import android.view.View;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.Objects;

import app.constants.UiHelpers;
import callback.ConfirmListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import store.pocketmall.user.models.PaymentTypeItem;
import store.pocketmall.user.preference.UserPreferences;

/**
 * Stores the payment type checked in the selection sheet as the default one.
 */
public final class PaymentSelectListener implements View.OnClickListener {

    public final BottomSheetDialog mBottomSheetDialog;
    public final RadioGroup mPaymentTypeRg;
    public final ArrayList<PaymentTypeItem> mItems;
    public final ConfirmListener mCallback;

    public PaymentSelectListener(BottomSheetDialog bottomSheetDialog, RadioGroup paymentTypeRg, ArrayList<PaymentTypeItem> items, ConfirmListener callback) {
        mBottomSheetDialog = bottomSheetDialog;
        mPaymentTypeRg = paymentTypeRg;
        mItems = items;
        mCallback = callback;
    }

    @Override
    public void onClick(View v) {
        mBottomSheetDialog.dismiss();
        Objects.requireNonNull(mPaymentTypeRg);
        UiHelpers.selectedPaymentTypeId = mPaymentTypeRg.getCheckedRadioButtonId();
        for (PaymentTypeItem payment : mItems) {
            // Button ids equal payment ids, as set in showPaymentSelection. With nothing checked
            // the id is -1, so every item whose id is not -1 loses its default flag.
            payment.setIsDefault(payment.getId() == mPaymentTypeRg.getCheckedRadioButtonId() ? 1 : 0);
        }
        UserPreferences.setPaymentTypesList(mItems);
        if (mCallback != null) {
            mCallback.onConfirm();
        }
    }
}
