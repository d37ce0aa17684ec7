/*
 * Runs the location flow for an Activity. requestLocationPermissions asks for any missing fine or
 * coarse location permission under request code 1001. When both are already held, or on releases
 * before Android M, it goes straight to requestLocationUpdates, which builds a high-accuracy
 * request and has the device location settings checked. The host has to pass its results to
 * onRequestPermissionsResult and onActivityResult, which carry the chain on after a full grant,
 * after settings result 201 or after code 1200. registerLocationListener reads the request that
 * requestLocationUpdates stores, so it must run after it, and stopLocationUpdates removes the same
 * kept callback.
 */
package app.location.model;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;

import app.orderdetails.PaymentCallbacks;

import app.media.AppUtils;
import app.media.CloseClickListener;
import app.media.LocationResultCallback;
import app.media.PermissionClickListener;
import app.media.ProgressHideListener;

import java.io.Serializable;
import java.util.ArrayList;

import store.pocketmall.user.R;

public final class LocationPermissionHelper {
    public final Object activity;
    /**
     * Permission names that both request loops cast to String[]; the Activity constructor fills it
     * with fine and coarse location.
     */
    public final Serializable permissions;
    /**
     * Read after a denial: below 1 a rationale dialog is shown, while at 1 or more the flow gives
     * up and resets it to 0.
     */
    public int retryCount;

    public Object lastLocation;
    /**
     * Created on first need by registerLocationListener or resume and then reused, so
     * stopLocationUpdates works on the same client that registered.
     */
    public Object locationClient;
    public Object extraValue;
    public Object locationCallback;
    public Object locationRequest;

    /**
     * When set, denial and cancel paths call its dismissProgressDialog and keep the Activity open;
     * when null they finish the Activity instead.
     */
    public Object resultCallback;
    /**
     * The LocationUpdateListener each fix goes to; the host screen sets it.
     */
    public Object locationListener;

    /**
     * Client, callback and request start null and are created on first use.
     */
    public LocationPermissionHelper(Activity activity) {
        this.permissions = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };
        this.retryCount = 0;
        this.activity = activity;
    }

    public final void requestLocationPermissions() {
        int sdkInt = Build.VERSION.SDK_INT;
        // Int flag that stays 1 until the first missing permission is found; the second loop then
        // collects every missing name.
        int allGranted = 1;
        if (sdkInt >= Build.VERSION_CODES.M) {
            for (String pn : (String[]) this.permissions) {
                if (((Activity) this.activity).checkSelfPermission(pn) != PackageManager.PERMISSION_GRANTED) {
                    allGranted = 0;
                    break;
                }
            }
            if (allGranted == 0) {
                // Only missing names are requested; for example, with coarse held and fine
                // missing, only fine is asked for.
                ArrayList missingPermissions = new ArrayList();
                for (String permission : (String[]) this.permissions) {
                    if (((Activity) this.activity).checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                        missingPermissions.add(permission);
                    }
                }
                // The answer comes back through onRequestPermissionsResult with code 1001, and
                // nothing more happens here until then.
                ActivityCompat.requestPermissions((Activity) this.activity, (String[]) missingPermissions.toArray(new String[missingPermissions.size()]), 1001);
                return;
            } else {
                requestLocationUpdates();
                return;
            }
        } else if (sdkInt < Build.VERSION_CODES.M) {
            // Before M, permissions are granted at install time, so updates are requested
            // directly.
            requestLocationUpdates();
        }
    }

    /**
     * Starts no updates itself; the settings check runs first, and its listener decides what
     * follows.
     */
    public final void requestLocationUpdates() {
        if (this.locationRequest == null) {
            // Built once and reused by later calls: at most 5 fixes, normally 1000 ms apart and
            // never faster than 500 ms.
            this.locationRequest = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setInterval(1000L)
                    .setFastestInterval(500L).setNumUpdates(5);
        }
        // Checks the device location settings for the request before updates start
        LocationRequest request = (LocationRequest) this.locationRequest;
        // setAlwaysShow(true) asks Play services to show its settings dialog whenever the settings
        // need a change; the outcome goes to the listener built around this helper.
        LocationServices.getSettingsClient((Activity) this.activity).checkLocationSettings(new LocationSettingsRequest.Builder()
                .addLocationRequest(request).setAlwaysShow(true).build()).addOnCompleteListener(new PaymentCallbacks(this));
    }

    /**
     * Returns true only for ConnectionResult.SUCCESS. A resolvable error shows Google's dialog
     * under request code 9000, any other error shows a toast and finishes the Activity, and both
     * cases return false.
     */
    public final boolean checkPlayServices() {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        Activity activity = (Activity) this.activity;
        int resultCode = availability.isGooglePlayServicesAvailable(activity);
        if (resultCode != ConnectionResult.SUCCESS) {
            // These result codes can be resolved by the user through the services dialog
            if (availability.isUserResolvableError(resultCode)) {
                availability.getErrorDialog(activity, resultCode, 9000).show();
            } else {
                Toast.makeText(activity, activity.getString(R.string.msg_play_service_not_supported), Toast.LENGTH_SHORT).show();
                activity.finish();
            }
            return false;
        }
        return true;
    }

    /**
     * Code 201 is handled as follows: OK registers the listener, CANCELED hides progress or ends
     * the Activity, and any other result is ignored. Code 1200 reruns the permission check.
     */
    public final void onActivityResult(int requestCode, int resultCode) {
        if (requestCode == 201) {
            if (resultCode != Activity.RESULT_OK) {
                if (resultCode == Activity.RESULT_CANCELED) {
                    if (this.resultCallback != null) {
                        ((ProgressHideListener) this.resultCallback).dismissProgressDialog();
                    } else {
                        Toast.makeText((Activity) this.activity, ((Activity) this.activity).getString(R.string.error_deny_location_permission), Toast.LENGTH_SHORT).show();
                        ((Activity) this.activity).finish();
                    }
                }
            } else {
                registerLocationListener();
            }
        } else if (requestCode == 1200) {
            requestLocationPermissions();
        }

    }

    public final void onRequestPermissionsResult(int requestCode, String[] permissionNames, int[] grantResults) {
        // Only code 1001 is handled, and an empty grantResults, which Android sends when the
        // request is cancelled, is ignored.
        if (requestCode == 1001) {
            if (grantResults.length > 0) {
                int index = 0;
                int grantedCount = 0;
                // Walks permissionNames and reads grantResults at the same index, so it relies on
                // both arrays having the same length.
                while (true) {
                    if (index >= permissionNames.length) {
                        break;
                    }
                    if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                        grantedCount++;
                    }
                    index++;
                }
                // Every name must be granted; for example, 2 of 2 moves on to updates, while 1 of
                // 2 counts as a denial.
                if (grantedCount == permissionNames.length) {
                    requestLocationUpdates();
                } else if (this.retryCount >= 1) {
                    this.retryCount = 0;
                    if (this.resultCallback != null) {
                        ((ProgressHideListener) this.resultCallback).dismissProgressDialog();
                    } else {
                        ((Activity) this.activity).finish();
                    }
                } else {
                    // Below M no dialog is shown, and the flow stops here.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // The dialog variant (0 allows or denies, 1 goes to settings or cancels)
                        // depends on whether Android still shows its own prompt.
                        if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) this.activity, Manifest.permission.ACCESS_FINE_LOCATION) || ActivityCompat.shouldShowRequestPermissionRationale((Activity) this.activity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                            AppUtils.showCustomDialog((Activity) this.activity, ((Activity) this.activity).getString(R.string.msg_location_rationale_permission), ((Activity) this.activity).getString(R.string.allow), ((Activity) this.activity).getString(R.string.deny), false, new PermissionClickListener(this, 0), new CloseClickListener(this, 0));
                        } else {
                            AppUtils.showCustomDialog((Activity) this.activity, ((Activity) this.activity).getString(R.string.msg_location_rationale_permission), ((Activity) this.activity).getString(R.string.go_to_settings), ((Activity) this.activity).getString(R.string.cancel), false, new PermissionClickListener(this, 1), new CloseClickListener(this, 1));
                        }
                    }
                }
            }
        }
    }

    public final void registerLocationListener() {
        int sdkInt = Build.VERSION.SDK_INT;
        // Returns silently only when both fine and coarse are denied; either one being granted is
        // enough to go on.
        if (sdkInt >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission((Activity) this.activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission((Activity) this.activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The client and callback are created once and kept. stopLocationUpdates needs the same
        // callback instance to remove it.
        if (this.locationClient == null) {
            this.locationClient = LocationServices.getFusedLocationProviderClient((Activity) this.activity);
        }
        if (this.locationCallback == null) {
            this.locationCallback = new LocationResultCallback(this);
        }
        FusedLocationProviderClient client = (FusedLocationProviderClient) this.locationClient;
        // Not created here; it is null unless requestLocationUpdates has already run.
        LocationRequest locationRequest = (LocationRequest) this.locationRequest;
        LocationCallback callback = (LocationCallback) this.locationCallback;
        // myLooper is null on a thread without a looper, which leads to the exception below, so
        // callers must be on a looper thread such as the main thread.
        Looper looper = Looper.myLooper();
        if (looper == null) {
            throw new IllegalStateException();
        }
        // The callback is bound to the calling thread's looper, and the registration completes
        // asynchronously.
        client.requestLocationUpdates(locationRequest, callback, looper);
    }

    /**
     * Makes sure a client exists, then reruns the full permission-to-updates chain; with a null
     * activity it does nothing.
     */
    public final void resume() {
        if (this.activity != null) {
            if (this.locationClient == null) {
                this.locationClient = LocationServices.getFusedLocationProviderClient((Activity) this.activity);
            }
            requestLocationPermissions();
        }
    }

    /**
     * Does nothing unless a client and callback exist. The callback must be the instance that
     * registerLocationListener registered.
     */
    public final void stopLocationUpdates() {
        FusedLocationProviderClient client = (FusedLocationProviderClient) this.locationClient;
        if (client != null) {
            LocationCallback callback = (LocationCallback) this.locationCallback;
            if (callback != null) {
                client.removeLocationUpdates(callback);
            }
        }
    }

    /**
     * Assigns every field directly from its argument and applies none of the defaults set by the
     * Activity constructor.
     */
    public LocationPermissionHelper(String permissions, String activity, String lastLocation, String resultCallback, Object locationClient, String extraValue, String locationCallback, String locationRequest, int retryCount) {
        this.permissions = permissions;
        this.activity = activity;
        this.lastLocation = lastLocation;
        this.resultCallback = resultCallback;
        this.locationClient = locationClient;
        this.extraValue = extraValue;
        this.locationCallback = locationCallback;
        this.locationRequest = locationRequest;
        this.retryCount = retryCount;
    }
}
