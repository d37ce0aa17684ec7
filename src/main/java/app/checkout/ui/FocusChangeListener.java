/*
 * Reacts to focus changes on input fields, chosen by the type given at construction. Type 0
 * belongs to BankListDialog and fully expands its bottom sheet when a field gains focus. Any other
 * type belongs to UpiInputDialog: it hides the keyboard when the field loses focus, reports the
 * "vpa" field when focus is gained, and in both cases disables submit while the UPI input is
 * blank.
 */
package app.checkout.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import modes.UpiInputDialog;
import store.pocketmall.user.R;
import app.constants.UiHelpers;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final Object target;
    public final int type;

    public FocusChangeListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (type) {
            case 0:
                BankListDialog bankListDialog = (BankListDialog) target;
                if (hasFocus) {
                    // design_bottom_sheet is the container view that Material's bottom sheet
                    // dialog uses; BottomSheetBehavior.from throws if that view has no bottom
                    // sheet behavior.
                    BottomSheetBehavior behavior = BottomSheetBehavior.from((FrameLayout) bankListDialog.findViewById(R.id.design_bottom_sheet));
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    return;
                }
                // Losing focus in this dialog has no effect beyond the null check.
                bankListDialog.getClass();
                return;
            default:
                UpiInputDialog upiInputDialog = (UpiInputDialog) target;
                if (!hasFocus) {
                    upiInputDialog.getClass();
                    ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
                } else {
                    upiInputDialog.onFieldFocused("vpa");
                }
                // Runs on both gain and loss of focus. This code only disables the button and
                // never enables it again.
                if (UiHelpers.isBlankOrNull(upiInputDialog.upiInput.getText().toString())) {
                    upiInputDialog.submitButton.setEnabled(false);
                    return;
                }
                return;
        }
    }
}
