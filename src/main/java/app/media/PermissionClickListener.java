/*
 * Click handler for a LocationPermissionHelper's permission prompt. Kind 0 asks again for both
 * location permissions; any other kind opens the app's system details page and dismisses the
 * progress dialog.
 */
package app.media;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import app.location.model.LocationPermissionHelper;

import androidx.core.app.ActivityCompat;

public final class PermissionClickListener implements View.OnClickListener {
    public final int kind;
    public final LocationPermissionHelper host;

    public PermissionClickListener(LocationPermissionHelper host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            // Counts this retry, then requests both location permissions again.
            case 0:
                host.retryCount++;
                ActivityCompat.requestPermissions(
                        (Activity) host.activity,
                        new String[]{
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                        }, 1001
                );
                break;
            default:
                // Started with request code 1200, so the activity's onActivityResult sees the
                // return from settings. Progress is dismissed at once, not on return.
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", ((Activity) host.activity).getPackageName(), null);
                intent.setData(uri);
                ((Activity) host.activity).startActivityForResult(intent, 1200);
                // resultCallback must be a ProgressHideListener or null.
                ProgressHideListener progressListener = (ProgressHideListener) host.resultCallback;
                if (progressListener != null)
                    progressListener.dismissProgressDialog();
                break;
        }

    }
}
