/*
 * When the dialog closes, sets the upload button text from the prescription list size. Two or more
 * items give EDIT and fewer give UPLOAD, so one item shows UPLOAD.
 */
package store.pocketmall.user.ui.cart;

import android.content.DialogInterface;

/**
 * DismissListener to update the text of the upload button.
 */
public final class DismissUpdateListener implements DialogInterface.OnDismissListener {

    public final CartProductActivity activity;

    public DismissUpdateListener(CartProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.binding.tvUpload.setText(activity.prescriptionAdapter.items.size() >= 2 ? "EDIT" : "UPLOAD");
    }

}
