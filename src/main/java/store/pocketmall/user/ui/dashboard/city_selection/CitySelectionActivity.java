/*
 * Requests every location with getLocations, and CallbackDispatcher kind 5 handles the reply into
 * LocationAdapter. Typing in the search box filters that adapter. Tapping the current-location row
 * lazily creates a LocationPermissionHelper, which reports through DeferredAction kind 22 and
 * CitySelectionBridge. saveAutoLocation is the one place that writes the selected state, city and
 * coordinates to preferences. Permission results, activity results and onDestroy are passed on to
 * the helper once it exists.
 */
package store.pocketmall.user.ui.dashboard.city_selection;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import app.dispatch.DeferredAction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import api.ApiClient;
import app.dispatch.CallbackDispatcher;
import app.location.model.LocationPermissionHelper;
import app.location.select.CitySelectionBridge;
import app.location.select.LocationAdapter;
import prefs.AppPreferences;

import store.pocketmall.user.R;
import store.pocketmall.user.models.AutoLocationItem;
import store.pocketmall.user.models.events.NotifyEvent;

import ui.base.BaseActivity;
import ui.binding.ToolbarBinding;

/**
 * The city list, grouped by state, with a search box and a "use my current location" row. A
 * picked city (PaymentClickHandler kind 4) or the city found for the current location
 * (LocationResponseCallback kind 0) becomes the selected city. With EXTRA_IS_EDIT the user is
 * changing the city from the home screen.
 */
public final class CitySelectionActivity extends BaseActivity implements TextWatcher {
    /**
     * Holds the full city list, and the search filter works over it.
     */
    public LocationAdapter locationAdapter;
    /**
     * Stays null until the first tap on the current-location row, which is why every forwarding
     * method checks it first.
     */
    public LocationPermissionHelper locationHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_selection);
        ToolbarBinding toolbar = ToolbarBinding.bind(findViewById(R.id.toolbar));
        ((TextView) toolbar.titleView).setText(R.string.select_your_city);
        ((View) toolbar.backIcon).setOnClickListener(v -> finish());
        // CitySelectionBridge connects the adapter's row clicks back to this activity.
        locationAdapter = new LocationAdapter(new CitySelectionBridge(this));
        RecyclerView rvCities = findViewById(R.id.rvCities);
        rvCities.setLayoutManager(new LinearLayoutManager(this));
        rvCities.setAdapter(locationAdapter);
        ((EditText) findViewById(R.id.etSearch)).addTextChangedListener(this);
        findViewById(R.id.tvCurrentLocation).setOnClickListener(v -> detectLocation());
        showProgressDialog();
        ApiClient.getService().getLocations().enqueue(new CallbackDispatcher(5, this));
    }

    /**
     * Starts the location flow; each fix goes to LocationResultCallback kind 22, which looks up the
     * city of the place.
     */
    private void detectLocation() {
        showProgressDialog();
        // The helper is created once and reused, so repeated taps do not add more listeners.
        if (locationHelper == null) {
            locationHelper = new LocationPermissionHelper(this);
            locationHelper.locationListener = new DeferredAction(22, this);
            locationHelper.resultCallback = new CitySelectionBridge(this);
        }
        // Each tap asks for permissions again, with the progress dialog showing in the meantime.
        locationHelper.requestLocationPermissions();
    }

    /**
     * A public wrapper around dismissProgressDialog for code outside this class.
     */
    public void hideProgress() {
        dismissProgressDialog();
    }

    /**
     * Stores the city and its state as the selected ones, with the position they were found at
     * (empty when picked from the list). A change made from the home screen also clears the carts
     * of the old city (NotifyEvent 5).
     */
    public static void saveAutoLocation(CitySelectionActivity activity, AutoLocationItem location, String latitude, String longitude) {
        // putInt takes the value before the key, unlike putString.
        AppPreferences.putInt(location.getStateId(), "PREF_USER_SELECTED_STATE_ID");
        AppPreferences.putString("PREF_USER_SELECTED_STATE", location.getStateName());
        AppPreferences.putInt(location.getCityId(), "PREF_USER_SELECTED_CITY_ID");
        AppPreferences.putString("PREF_USER_SELECTED_CITY", location.getCityName());
        AppPreferences.putString("PREF_USER_CURRENT_LATITUDE", latitude);
        AppPreferences.putString("PREF_USER_CURRENT_LONGITUDE", longitude);
        // A missing extra reads as false. A first-time selection therefore stores the city without
        // posting the event.
        if (activity.getIntent().getBooleanExtra("EXTRA_IS_EDIT", false)) {
            EventBus.getDefault().post(new NotifyEvent(5));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every keystroke refilters the list. Android's Filter runs the filtering off the UI
        // thread and publishes the results back on it.
        locationAdapter.getFilter().filter(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (locationHelper != null) locationHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request and result codes are passed on; the data intent is not used.
        if (locationHelper != null) locationHelper.onActivityResult(requestCode, resultCode);
    }

    @Override
    protected void onDestroy() {
        // Location updates are stopped before destruction so that no fix reaches a finished
        // activity.
        if (locationHelper != null) locationHelper.stopLocationUpdates();
        super.onDestroy();
    }
}
