/*
 * Closes the given bottom sheet dialog on click. Both the 0 case and the default branch call
 * dismiss, so every action has the same effect.
 */
package store.pocketmall.user.ui.cart;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * @description : Click Listener for dialogs in the app.
 */
public final class DialogClickListener implements View.OnClickListener {

    /**
     * Any int is accepted, and no value changes the result.
     */
    public final int action;

    public final BottomSheetDialog dialog;

    public DialogClickListener(BottomSheetDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                dialog.dismiss();
                break;

            default:
                dialog.dismiss();
                break;
        }
    }

}
