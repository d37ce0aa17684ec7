/*
 * Used as the sheet's show listener: when the dialog appears, it looks up the Material
 * design_bottom_sheet container and expands it.
 */
package ui.base;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Opens the login sheet fully once it shows, so the keyboard does not hide the button.
 */
public final class LoginDialogShowListener implements DialogInterface.OnShowListener {

    @Override
    public void onShow(DialogInterface dialog) {
        View sheet = ((BottomSheetDialog) dialog).findViewById(com.google.android.material.R.id.design_bottom_sheet);
        // If the dialog has no such container, the sheet keeps its default state.
        if (sheet != null) {
            BottomSheetBehavior.from(sheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
