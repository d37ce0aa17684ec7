/*
 * Robolectric shadows for the location settings, fused location, geocoder, push token and map
 * calls, all answering from static fields that a test sets. at fills position and place, and Fused
 * and Geocoding read them on each call, so a test calls at before the screen asks; the fields are
 * static and nothing here resets them. Camera and Map share Camera.last: newLatLng records a
 * target, and the next moveCamera makes it the map's target and then fires the idle listener
 * synchronously. Every Task comes back already complete.
 */
package support;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import com.google.firebase.messaging.FirebaseMessaging;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Collections;
import java.util.List;

/**
 * Stands in for the device's Google Play services (location, map, push token) and geocoder, which
 * cannot answer under Robolectric: the location settings are fine, the position is the one a test
 * sets (the geocoder names the test's place there), the map follows camera moves and reports the
 * camera idle after each, as a real map does, and the push token is {@link Messaging#token}. Use
 * with {@code @Config(shadows = ...)}.
 */
public final class Device {
    /**
     * Null until at is called; while it is null, requestLocationUpdates delivers nothing, so the
     * app never gets a fix.
     */
    public static Location position;
    /**
     * Null until at is called; while it is null, getFromLocation answers an empty list for any
     * coordinates.
     */
    public static Address place;

    /**
     * Each call replaces both fields with new objects. For example, at(22.3, 73.2, city, state)
     * gives a fix at 22.3, 73.2 whose reverse lookup names city as the locality and state as the
     * admin area. The Address is always built with Locale.ENGLISH, whatever the device locale.
     */
    public static void at(double lat, double lng, String city, String state) {
        position = new Location("fused");
        position.setLatitude(lat);
        position.setLongitude(lng);
        place = new Address(java.util.Locale.ENGLISH);
        place.setLocality(city);
        place.setAdminArea(state);
    }

    @Implements(SettingsClient.class)
    public static class Settings {
        /**
         * Every settings check succeeds with a null response, so the app goes on as if location
         * were switched on.
         */
        @Implementation
        protected Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
            return Tasks.forResult(null);
        }
    }

    @Implements(FusedLocationProviderClient.class)
    public static class Fused {
        @Implementation
        protected Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
            // Copied into a local because the lambda needs an effectively final value, and so that
            // a later at call does not change a fix already posted.
            Location fix = position;
            // Posted to the caller's looper rather than called directly, so the callback runs only
            // when the test idles that looper, after requestLocationUpdates has returned. Each
            // request sends one result at most.
            if (fix != null) new Handler(looper).post(() -> callback.onLocationResult(LocationResult.create(Collections.singletonList(fix))));
            return Tasks.forResult(null);
        }

        @Implementation
        protected Task<Void> removeLocationUpdates(LocationCallback callback) {
            // requestLocationUpdates keeps no callback, so there is nothing here to remove.
            return Tasks.forResult(null);
        }
    }

    @Implements(Geocoder.class)
    public static class Geocoding {
        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            // lat, lng and max are ignored: the answer is the test's place, or an empty list
            // before at is called.
            return place == null ? Collections.emptyList() : Collections.singletonList(place);
        }
    }

    @Implements(FirebaseMessaging.class)
    public static class Messaging {
        /**
         * Public and static so that a test can change the token the app reads next; every instance
         * shares it.
         */
        public static String token = "fcm-token-1";

        @Implementation
        protected static FirebaseMessaging getInstance() {
            // Each call gives a new shadow-backed instance, and all of them answer getToken from
            // the same static token.
            return Shadow.newInstanceOf(FirebaseMessaging.class);
        }

        @Implementation
        protected Task<String> getToken() {
            return Tasks.forResult(token);
        }
    }

    @Implements(SupportMapFragment.class)
    public static class MapFragment {
        @Implementation
        protected void getMapAsync(OnMapReadyCallback callback) {
            // The callback runs synchronously with a new GoogleMap on each call, so the app's
            // onMapReady code has finished before getMapAsync returns.
            callback.onMapReady(Shadow.newInstanceOf(GoogleMap.class));
        }
    }

    @Implements(GoogleMap.class)
    public static class Map {
        /**
         * Starts at 0,0 for each map and changes only through moveCamera.
         */
        private LatLng target = new LatLng(0, 0);
        private GoogleMap.OnCameraIdleListener idle;

        @Implementation
        protected CameraPosition getCameraPosition() {
            // The zoom is always reported as 16, because only the target is tracked.
            return CameraPosition.fromLatLngZoom(target, 16f);
        }

        @Implementation
        protected void setOnCameraIdleListener(GoogleMap.OnCameraIdleListener listener) {
            // Only one listener is kept: a later call replaces it, and null stops the idle
            // callbacks.
            idle = listener;
        }

        @Implementation
        protected void moveCamera(CameraUpdate update) {
            // The update argument is not read. The target is Camera.last, the position given to
            // the most recent newLatLng or newLatLngZoom call on any map.
            target = Camera.last;
            // Fired after the target is set, so a listener that calls getCameraPosition sees the
            // new target.
            if (idle != null) idle.onCameraIdle();
        }
    }

    @Implements(CameraUpdateFactory.class)
    public static class Camera {
        /**
         * Shared by Camera and every Map instance, and left package-private so that Map can read
         * it.
         */
        static LatLng last;

        @Implementation
        protected static CameraUpdate newLatLng(LatLng latLng) {
            last = latLng;
            // The CameraUpdate is built by reflection through its constructor that takes an
            // IObjectWrapper, with the LatLng wrapped in it.
            return ReflectionHelpers.callConstructor(CameraUpdate.class, ClassParameter.from(IObjectWrapper.class, ObjectWrapper.wrap(latLng)));
        }

        @Implementation
        protected static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
            // The zoom is dropped: only the target is recorded, and the map goes on reporting zoom
            // 16.
            return newLatLng(latLng);
        }
    }
}
