package app.media;

import android.view.View;

public final class DialogActionListener implements View.OnClickListener {

    public final int action;
    public final ImagePicker mDialog;

    public DialogActionListener(ImagePicker dialog, int action) {
        this.action = action;
        mDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Action 0 opens the camera and 1 the gallery, each after closing the sheet if it exists.
        // Any other action only closes the sheet.
        switch (action) {
            case 0: {
                if (mDialog.bottomSheetDialog != null) {
                    mDialog.bottomSheetDialog.dismiss();
                }
                mDialog.openCamera();
                break;
            }
            case 1: {
                if (mDialog.bottomSheetDialog != null) {
                    mDialog.bottomSheetDialog.dismiss();
                }
                mDialog.openGallery();
                break;
            }
            default: {
                if (mDialog.bottomSheetDialog != null) {
                    mDialog.bottomSheetDialog.dismiss();
                }
                break;
            }
        }
    }
}
