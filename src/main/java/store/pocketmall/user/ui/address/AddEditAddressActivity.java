/*
 * The place lives in location and its text in mapAddress, and saveAddress reads both. In edit mode
 * onCreate fills them and the form from the parcelled address before the map exists; in add mode
 * they stay null until the map settles. onMapReady centres the map at zoom 16, and from then on
 * each camera stop runs onCameraIdle, which overwrites location and starts a new address lookup.
 * Permission and activity results are forwarded to locationHelper, which exists only in add mode.
 */
package store.pocketmall.user.ui.address;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import app.dispatch.DeferredAction;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.textfield.TextInputEditText;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;

import api.ApiClient;
import app.dispatch.AddressSaveCallback;
import app.dispatch.GeocodeCallback;
import app.location.model.LocationPermissionHelper;

import store.pocketmall.user.R;
import store.pocketmall.user.models.AddressResponse;

import ui.base.BaseActivity;
import ui.binding.ToolbarBinding;

/**
 * Adds an address, or edits the one in EXTRA_DATA_ADDRESS when EXTRA_IS_EDIT is set. The place is
 * where the map is centred: the user's current location for a new address, the saved place when
 * editing. The centre is turned into an address text (GeocodeCallback). Saving returns the address
 * as EXTRA_DATA_ADDRESS with RESULT_OK (AddressSaveCallback).
 */
public final class AddEditAddressActivity extends BaseActivity implements OnMapReadyCallback, GoogleMap.OnCameraIdleListener {
    public Binding binding;
    public boolean isEdit;
    public int addressId;
    /**
     * Sent as the address label. The radio group keeps it at Home, Office or Other, and edit mode
     * sets the group from the saved label.
     */
    public String label = "Home";
    /**
     * The address text of the place, null while none was found.
     */
    public String mapAddress;
    /**
     * The place of the address: the map centre.
     */
    public Location location;
    /**
     * The first location fix, which centres the map once.
     */
    public Location currentLocation;
    /**
     * Null until onMapReady. onCameraIdle is registered only there, so it never runs before this
     * is set.
     */
    public GoogleMap googleMap;
    public LocationPermissionHelper locationHelper;

    /**
     * The views the form is read from.
     */
    public static final class Binding {
        public final TextView mapAddressText;
        public final TextInputEditText nameInput, houseNoInput, landmarkInput, mobileInput;
        public final RadioGroup labelGroup;

        Binding(AddEditAddressActivity activity) {
            mapAddressText = activity.findViewById(R.id.tvMapAddress);
            nameInput = activity.findViewById(R.id.etName);
            houseNoInput = activity.findViewById(R.id.etHouseNo);
            landmarkInput = activity.findViewById(R.id.etLandmark);
            mobileInput = activity.findViewById(R.id.etMobile);
            labelGroup = activity.findViewById(R.id.rgLabel);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_edit_address);
        binding = new Binding(this);
        isEdit = getIntent().getBooleanExtra("EXTRA_IS_EDIT", false);
        ToolbarBinding toolbar = ToolbarBinding.bind(findViewById(R.id.toolbar));
        ((TextView) toolbar.titleView).setText(isEdit ? R.string.title_edit_address : R.string.title_add_address);
        ((View) toolbar.backIcon).setOnClickListener(v -> finish());
        // Any id other than the office and other buttons maps to Home, including -1 when the group
        // is cleared.
        binding.labelGroup.setOnCheckedChangeListener((group, checkedId) ->
                label = checkedId == R.id.rbOffice ? "Office" : checkedId == R.id.rbOther ? "Other" : "Home");
        if (isEdit) {
            // Precondition: when EXTRA_IS_EDIT is true the caller must also supply this extra, or
            // the next line throws.
            AddressResponse address = getIntent().getParcelableExtra("EXTRA_DATA_ADDRESS");
            addressId = address.getId();
            mapAddress = address.getAddress();
            // Until the map settles, the saved coordinates are the place, and the saved text shows
            // until a lookup replaces it.
            location = new Location("");
            location.setLatitude(address.getLat());
            location.setLongitude(address.getLng());
            binding.mapAddressText.setText(mapAddress);
            binding.nameInput.setText(address.getName());
            binding.houseNoInput.setText(address.getHouseNo());
            binding.landmarkInput.setText(address.getLandmark());
            binding.mobileInput.setText(address.getMobNo());
            binding.labelGroup.check("Office".equalsIgnoreCase(address.getLabel()) ? R.id.rbOffice
                    : "Other".equalsIgnoreCase(address.getLabel()) ? R.id.rbOther : R.id.rbHome);
        } else {
            // Each fix goes to LocationResultCallback kind 19, which centres the map once.
            showProgressDialog();
            locationHelper = new LocationPermissionHelper(this);
            locationHelper.locationListener = new DeferredAction(19, this);
            // The answer comes back through onRequestPermissionsResult, which forwards it to this
            // helper.
            locationHelper.requestLocationPermissions();
        }
        // The cast assumes the layout holds a SupportMapFragment with this id. getMapAsync calls
        // onMapReady later, so location or currentLocation may or may not be set by then.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapFragment);
        mapFragment.getMapAsync(this);
        findViewById(R.id.tvSave).setOnClickListener(v -> saveAddress());
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        googleMap.setOnCameraIdleListener(this);
        // The saved place wins over the device fix. When neither is set yet, the camera is left
        // where it is.
        if (location != null) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 16f));
        } else if (currentLocation != null) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()), 16f));
        }
    }

    /**
     * The map came to rest: its centre is the place, and its address is looked up.
     */
    @Override
    public void onCameraIdle() {
        // Every idle event, including the one after the first moveCamera, replaces location, so
        // saveAddress always sends the last map centre.
        LatLng target = googleMap.getCameraPosition().target;
        location = new Location("");
        location.setLatitude(target.latitude);
        location.setLongitude(target.longitude);
        // The centre goes as one string of latitude, a comma and longitude, for example
        // 12.97,77.59, with the API key taken from resources.
        ApiClient.getService().getAddressFromLatLng(ApiClient.geocodingUrl(), getString(R.string.google_maps_key),
                target.latitude + "," + target.longitude).enqueue(new GeocodeCallback(this, target.latitude, target.longitude));
    }

    /**
     * Reports the address found for the place, and the local one, to the server, which keeps them
     * for its own geocoder; nothing waits on the answer (AddressSaveCallback mode 0).
     */
    public void reportResolvedAddress(double latitude, double longitude, String googleAddress, String localAddress) {
        ApiClient.getService().getAddressFromLatLngByLocalGeoCoder(latitude, longitude, googleAddress, localAddress)
                .enqueue(new AddressSaveCallback(this, 0));
    }

    private void saveAddress() {
        // Both a place and its text are required. In add mode mapAddress stays null until a lookup
        // has filled it, so a tap before that only shows the toast.
        if (location == null || TextUtils.isEmpty(mapAddress)) {
            showToast(getString(R.string.address_error_select_on_map));
            return;
        }
        // Name and house number must be non-empty after trimming, the mobile number must be
        // exactly 10 characters, and the landmark is optional. For example, 98765 43210 keeps its
        // inner space after trim, counts 11 characters and is refused.
        if (getInputText(binding.nameInput).isEmpty() || getInputText(binding.houseNoInput).isEmpty()
                || getInputText(binding.mobileInput).length() != 10) {
            showToast(getString(R.string.address_error_fill_details));
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("label", label);
        params.put("address", mapAddress);
        params.put("name", getInputText(binding.nameInput));
        params.put("house_no", getInputText(binding.houseNoInput));
        params.put("landmark", getInputText(binding.landmarkInput));
        params.put("phone", getInputText(binding.mobileInput));
        params.put("lat", formatCoordinate(location.getLatitude()));
        params.put("lng", formatCoordinate(location.getLongitude()));
        showProgressDialog();
        if (isEdit) {
            // Only an edit adds id. AddressSaveCallback gets mode 2 for an update and 1 for a
            // create, while mode 0 is the report from reportResolvedAddress.
            params.put("id", addressId);
            ApiClient.getService().updateAddress(params).enqueue(new AddressSaveCallback(this, 2));
        } else {
            ApiClient.getService().createAddress(params).enqueue(new AddressSaveCallback(this, 1));
        }
    }

    public String getInputText(TextInputEditText editText) {
        Editable text = editText.getText();
        return text == null ? "" : text.toString().trim();
    }

    /**
     * Coordinates are kept to 6 decimals (about 10 cm).
     */
    public static double formatCoordinate(double value) {
        // BigDecimal.valueOf works on the double's shortest decimal text, so rounding uses the
        // digits shown: 77.5946355 becomes 77.594636.
        return BigDecimal.valueOf(value).setScale(6, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Makes the address the user's delivery address.
     */
    public static void saveSelectedAddress(AddEditAddressActivity activity, AddressResponse address) {
        AddressListActivity.storeSelectedAddress(address);
    }

    public void hideProgress() {
        dismissProgressDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (locationHelper != null) locationHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (locationHelper != null) locationHelper.onActivityResult(requestCode, resultCode);
    }

    @Override
    protected void onDestroy() {
        // Location updates are stopped before the activity is destroyed, so no later fix reaches
        // it.
        if (locationHelper != null) locationHelper.stopLocationUpdates();
        super.onDestroy();
    }
}
