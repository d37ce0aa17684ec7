/*
 * Receives location fixes for a LocationPermissionHelper, stores the newest one in the helper and
 * forwards it to the screen behind the helper's locationListener. That listener is a
 * DeferredAction whose kind and target select the screen. The address editor centres its map on
 * the first fix. City selection and auto/manual selection reverse-geocode the fix into a city and
 * state, stop updates and send both through autoLocation, with a LocationResponseCallback handling
 * the reply.
 */
package app.media;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.widget.Toast;

import app.location.model.LocationPermissionHelper;
import app.location.select.LocationResponseCallback;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import api.ApiClient;
import store.pocketmall.user.R;
import store.pocketmall.user.ui.address.AddEditAddressActivity;
import store.pocketmall.user.ui.dashboard.city_selection.CitySelectionActivity;
import store.pocketmall.user.ui.location_auto_manual.SelectAutoManualLocationActivity;

public final class LocationResultCallback extends LocationCallback {
    public final LocationPermissionHelper owner;

    public LocationResultCallback(LocationPermissionHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        List locations = locationResult.getLocations();
        // Takes the last entry of the batch. An empty batch gives null, which still overwrites
        // owner.lastLocation.
        Location location = locations.size() == 0 ? null : (Location) locations.get(locations.size() - 1);

        owner.lastLocation = location;
        // Without a listener, the fix is only stored.
        LocationUpdateListener listener = (LocationUpdateListener) owner.locationListener;
        if (listener != null) {
            // The int field picks which activity screen is cast to: 19 is the address editor, 22 is
            // city selection, and any other value is auto/manual location selection. A value that
            // does not match the held object throws ClassCastException.
            app.dispatch.DeferredAction screenListener = (app.dispatch.DeferredAction) listener;
            int kind = screenListener.kind;
            Object screen = screenListener.target;
            switch (kind) {
                case 19:
                    AddEditAddressActivity addEditAddressActivity = (AddEditAddressActivity) screen;
                    // Only the first fix moves the map. Every later fix just hides progress and
                    // stops updates. An empty result before the first fix is ignored, and updates
                    // keep running.
                    if (addEditAddressActivity.currentLocation == null) {
                        if (location == null) break;
                        addEditAddressActivity.currentLocation = location;
                        GoogleMap googleMap = addEditAddressActivity.googleMap;
                        if (googleMap != null)
                            googleMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), addEditAddressActivity.currentLocation.getLongitude())));
                        addEditAddressActivity.hideProgress();
                    } else {
                        addEditAddressActivity.hideProgress();
                        addEditAddressActivity.locationHelper.stopLocationUpdates();
                    }
                    break;
                case 22:
                    CitySelectionActivity activity = (CitySelectionActivity) screen;
                    // A null fix is skipped, so updates keep running until a usable one arrives.
                    if (location != null) {
                        Geocoder geocoder = new Geocoder(activity, Locale.getDefault());
                        try {
                            // At most one address is requested; a null or empty list does nothing,
                            // which leaves progress shown and updates running.
                            List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                            if (addresses != null && addresses.size() > 0) {
                                final String address = addresses.get(0).getAddressLine(0);
                                final String city = addresses.get(0).getLocality();
                                final String state = addresses.get(0).getAdminArea();
                                // Updates are stopped before the request, so later fixes do not
                                // send it again.
                                if (activity.locationHelper != null) {
                                    activity.locationHelper.stopLocationUpdates();
                                    activity.locationHelper.stopLocationUpdates();
                                }
                                // The coordinates go to the response callback as strings, while
                                // the request itself carries only city and state.
                                final String latitude = String.valueOf(location.getLatitude());
                                final String longitude = String.valueOf(location.getLongitude());
                                HashMap<String, String> pairs = new HashMap<>();
                                pairs.put("city", city);
                                pairs.put("state", state);
                                // The last argument is 0 here and 1 in the auto/manual branch
                                // below.
                                ApiClient.getService().autoLocation(pairs).enqueue(new LocationResponseCallback(activity, latitude, longitude, 0));
                            }
                        } catch (IOException e) {
                            // A geocoder I/O failure hides progress, shows a message and stops
                            // updates, so no further fix is processed.
                            activity.hideProgress();
                            e.printStackTrace();
                            Toast.makeText(activity, activity.getResources().getString(R.string.it_seems_some_issue_with_getting_current_location), Toast.LENGTH_SHORT).show();
                            if (activity.locationHelper != null) {
                                activity.locationHelper.stopLocationUpdates();
                            }
                        }
                    }
                    break;
                default:
                    SelectAutoManualLocationActivity autoLocationActivity = (SelectAutoManualLocationActivity) screen;
                    if (location != null) {
                        Geocoder geocoder = new Geocoder(autoLocationActivity, Locale.getDefault());
                        try {
                            List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                            if (addresses != null && addresses.size() > 0) {
                                final String address = addresses.get(0).getAddressLine(0);
                                final String city = addresses.get(0).getLocality();
                                final String state = addresses.get(0).getAdminArea();
                                // This screen stops updates through its own method rather than
                                // through locationHelper.
                                autoLocationActivity.stopLocationUpdates();
                                final String longitude = String.valueOf(location.getLongitude());
                                final String latitude = String.valueOf(location.getLatitude());
                                HashMap<String, String> pairs = new HashMap<>();
                                pairs.put("city", city);
                                pairs.put("state", state);
                                ApiClient.getService().autoLocation(pairs).enqueue(new LocationResponseCallback(autoLocationActivity, latitude, longitude, 1));
                            }
                        } catch (IOException e) {
                            autoLocationActivity.hideProgress();
                            e.printStackTrace();
                            Toast.makeText(autoLocationActivity, autoLocationActivity.getResources().getString(R.string.it_seems_some_issue_with_getting_current_location), Toast.LENGTH_SHORT).show();
                            autoLocationActivity.stopLocationUpdates();
                        }
                    }
                    break;
            }
        }
    }
}
