/*
 * Click handler bound to a LocationPermissionHelper: it dismisses the progress dialog through the
 * helper's resultCallback, or finishes the helper's activity when no callback is set.
 */
package app.media;

import android.app.Activity;
import android.view.View;

import app.location.model.LocationPermissionHelper;

public final class CloseClickListener implements View.OnClickListener {
    public final int kind;
    public final LocationPermissionHelper host;

    public CloseClickListener(LocationPermissionHelper host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        // Every kind takes the same path, so the value of kind does not change the outcome.
        switch (this.kind) {
            case 0:
                // resultCallback must be a ProgressHideListener or null; any other type throws
                // ClassCastException.
                ProgressHideListener progressListener = (ProgressHideListener) host.resultCallback;
                if (progressListener != null)
                    progressListener.dismissProgressDialog();
                else
                    ((Activity) host.activity).finish();
                break;
            default:
                progressListener = (ProgressHideListener) host.resultCallback;
                if (progressListener != null)
                    progressListener.dismissProgressDialog();
                else
                    ((Activity) host.activity).finish();
                break;
        }
    }
}
