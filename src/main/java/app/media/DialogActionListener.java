/*
 * Click handler for the image picker's choice sheet. Action 0 opens the camera, 1 opens the
 * gallery, and any other value only closes the sheet.
 */
package app.media;

import android.view.View;

public final class DialogActionListener implements View.OnClickListener {

    public final int action;
    public final ImagePicker mPicker;

    public DialogActionListener(ImagePicker picker, int action) {
        this.action = action;
        mPicker = picker;
    }

    @Override
    public void onClick(View v) {
        // Every branch first dismisses the picker's sheet, skipping that step when the field is
        // null, so the sheet is gone before the camera or gallery opens.
        switch (action) {
            case 0: {
                if (mPicker.bottomSheetDialog != null) {
                    mPicker.bottomSheetDialog.dismiss();
                }
                mPicker.openCamera();
                break;
            }
            case 1: {
                if (mPicker.bottomSheetDialog != null) {
                    mPicker.bottomSheetDialog.dismiss();
                }
                mPicker.openGallery();
                break;
            }
            default: {
                if (mPicker.bottomSheetDialog != null) {
                    mPicker.bottomSheetDialog.dismiss();
                }
                break;
            }
        }
    }
}
