/*
 * View click listener that showCustomDialog attaches to its buttons, with action 0 for positive
 * and 1 for negative. Both actions go through the same steps.
 */
package app.media;

import android.app.Dialog;
import android.view.View;

/**
 * Forwards the click to the callback, if any, and then dismisses the dialog.
 */
public final class DialogDismissListener implements View.OnClickListener {

    public final int action;
    public final Dialog mDialog;
    public final View.OnClickListener mCallback;

    public DialogDismissListener(View.OnClickListener callback, Dialog dialog, int action) {
        this.action = action;
        mCallback = callback;
        mDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: { // showCustomDialog
                // The callback receives the clicked view, not the dialog. A null callback means
                // the button only closes the dialog.
                if (mCallback != null) {
                    mCallback.onClick(v);
                }
                mDialog.dismiss();
                break;
            }
            default: { // showCustomDialog
                if (mCallback != null) {
                    mCallback.onClick(v);
                }
                mDialog.dismiss();
                break;
            }
        }
    }
}
