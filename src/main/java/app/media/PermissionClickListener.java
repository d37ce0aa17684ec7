package app.media;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.location.model.LocationPermissionHelper;

import com.freshchat.consumer.sdk.j.a0_2;

/**
 * Click handler for the location permission prompt. The value of kind selects the action.
 */
public final class PermissionClickListener implements View.OnClickListener {
    public final int kind;
    public final LocationPermissionHelper host;

    public PermissionClickListener(LocationPermissionHelper host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        int kind = this.kind;
        LocationPermissionHelper host = this.host;
        switch (kind) {
            // Counts this retry, then passes both location permissions to a0_2.p.
            case 0:
                host.retryCount++;
                a0_2.p(
                        (Activity) host.activity,
                        new String[]{
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                        }
                );
                break;
            // Any kind other than 0 opens this app's system settings page with request code 1200,
            // then hides the progress indicator if a callback is set.
            default:
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri = Uri.fromParts("package", ((Activity) host.activity).getPackageName(), null);
                intent.setData(uri);
                ((Activity) host.activity).startActivityForResult(intent, 1200);
                ProgressHideListener x = (ProgressHideListener) host.resultCallback;
                if (x != null)
                    x.onHide();
                break;
        }

    }
}
