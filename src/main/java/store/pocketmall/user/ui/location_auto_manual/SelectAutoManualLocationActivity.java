/*
 * Start screen for choosing the city: one button runs the location flow through a
 * LocationPermissionHelper that this activity creates once and keeps, and the other opens
 * CitySelectionActivity. The activity passes permission and activity results on to that helper,
 * and it stops the helper's updates on failure and on destroy.
 */
package store.pocketmall.user.ui.location_auto_manual;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import app.dispatch.DeferredAction;

import app.dispatch.CallbackDispatcher;
import app.location.model.LocationPermissionHelper;

import store.pocketmall.user.R;
import store.pocketmall.user.ui.dashboard.city_selection.CitySelectionActivity;

import ui.base.BaseActivity;

/**
 * First start: the user lets the app find their city from the current location, or picks it from
 * the city list. A found city (LocationResponseCallback kind 1) opens the dashboard.
 */
public final class SelectAutoManualLocationActivity extends BaseActivity {
    public LocationPermissionHelper locationHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_auto_manual_location);
        findViewById(R.id.tvDetectLocation).setOnClickListener(v -> detectLocation());
        findViewById(R.id.tvSelectManually).setOnClickListener(v -> startActivity(new Intent(this, CitySelectionActivity.class)));
    }

    /**
     * Starts the location flow. Each fix goes to LocationResultCallback (a kind other than 19 and
     * 22 means this screen); a stop without a fix hides the progress through the dispatcher's
     * ProgressHideListener role.
     */
    private void detectLocation() {
        showProgressDialog();
        // The helper is built only on the first tap; later taps reuse it, with the same listener
        // and callback, and just ask for permissions again.
        if (locationHelper == null) {
            locationHelper = new LocationPermissionHelper(this);
            locationHelper.locationListener = new DeferredAction(20, this);
            locationHelper.resultCallback = new CallbackDispatcher(20, this);
        }
        locationHelper.requestLocationPermissions();
    }

    public void stopLocationUpdates() {
        // The helper is null until the first tap, so onDestroy and onLocationFailed can run before
        // any helper exists.
        if (locationHelper != null) locationHelper.stopLocationUpdates();
    }

    public void hideProgress() {
        dismissProgressDialog();
    }

    /**
     * No city was found for the location: no more fixes are taken, and the user can try again or
     * pick the city from the list.
     */
    public void onLocationFailed() {
        stopLocationUpdates();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission answers arrive at the activity, not at the helper, so they are passed on;
        // before the first tap there is no helper and they are dropped.
        if (locationHelper != null) locationHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are passed on the same way, but only the request and result codes are
        // handed over, not the Intent.
        if (locationHelper != null) locationHelper.onActivityResult(requestCode, resultCode);
    }

    @Override
    protected void onDestroy() {
        // Stops the updates before the activity is torn down, so the helper stops taking fixes for
        // a screen that is going away.
        stopLocationUpdates();
        super.onDestroy();
    }
}
