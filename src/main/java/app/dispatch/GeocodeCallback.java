/*
 * Receives a geocoding reply for the coordinates given at construction and updates
 * AddEditAddressActivity. A reply with status OK sets mapAddress and the on-screen text to the
 * first result's formatted address. A failure or any other reply clears mapAddress and shows the
 * not-found text. Every outcome ends with reportResolvedAddress for the same coordinates.
 */
package app.dispatch;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import store.pocketmall.user.R;
import store.pocketmall.user.models.google_maps.GeocodingResponse;
import store.pocketmall.user.ui.address.AddEditAddressActivity;

public final class GeocodeCallback implements Callback {
    public final AddEditAddressActivity activity;
    public final double latitude;
    public final double longitude;

    public GeocodeCallback(AddEditAddressActivity activity, double latitude, double longitude) {
        this.activity = activity;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final void onFailure(Call call, Throwable e) {
        activity.mapAddress = null;
        activity.binding.mapAddressText.setText(R.string.no_address_found);
        activity.handleError(e);
        activity.reportResolvedAddress(latitude, longitude, activity.getResources().getString(R.string.no_google_address_found), activity.getResources().getString(R.string.no_local_address_found));
    }

    @Override
    public final void onResponse(Call call, Response response) {
        GeocodingResponse body = (GeocodingResponse) response.body();
        // A null body, as on an HTTP error, or a missing status takes the not-found branch. With
        // OK the result list must be non-empty, since index 0 is read.
        if (body != null && body.getStatus() != null && body.getStatus().equals("OK")) {
            activity.mapAddress = body.getResults().get(0).getFormattedAddress();
            activity.binding.mapAddressText.setText(activity.mapAddress);
            activity.reportResolvedAddress(latitude, longitude, activity.mapAddress, activity.getResources().getString(R.string.no_local_address_found));
        } else {
            activity.mapAddress = null;
            activity.binding.mapAddressText.setText(R.string.no_address_found);
            // mapAddress stays null here, and AddressSaveCallback later passes that value into an
            // updated address.
            activity.reportResolvedAddress(latitude, longitude, activity.getResources().getString(R.string.no_google_address_found), activity.getResources().getString(R.string.no_local_address_found));
        }
    }
}
