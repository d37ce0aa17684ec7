/*
 * Handles Retrofit results for saving an address from AddEditAddressActivity. Mode 0 ignores both
 * outcomes. The other modes report failures through handleError, pass every response to
 * handleResponseError and act only on success. A created address is taken from the response body
 * and made the selected one. An updated address is rebuilt from the activity's form and location,
 * and it replaces the selection only when its id is the selected id. Both successful paths return
 * the address as a RESULT_OK extra and finish the activity.
 */
package app.dispatch;

import prefs.AppPreferences;

import org.greenrobot.eventbus.EventBus;

import android.app.Activity;
import android.content.Intent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import store.pocketmall.user.R;
import store.pocketmall.user.models.AddressResponse;
import store.pocketmall.user.models.BaseResponse;
import store.pocketmall.user.models.events.NotifyEvent;
import store.pocketmall.user.ui.address.AddEditAddressActivity;

/** Mode 1 handles a newly created address, any other mode except 0 an updated one. */
public final class AddressSaveCallback implements Callback {
    public final int mode;
    public final AddEditAddressActivity activity;

    public AddressSaveCallback(AddEditAddressActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call call, Throwable e) {
        switch (mode) {
            case 0:
                break;
            case 1:
                activity.handleError(e);
                break;
            default:
                activity.handleError(e);
                break;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (mode) {
            case 0: {
                break;
            }
            case 1: {
                activity.handleResponseError(response, true);
                if (!response.isSuccessful()) break;
                activity.showToast(activity.getString(R.string.success_address_creation));
                // The success toast has already shown, but without a body or payload the activity
                // stays open and no result is set.
                if (response.body() == null || ((BaseResponse) response.body()).getResponse() == null) break;
                AddressResponse address = (AddressResponse) ((BaseResponse) response.body()).getResponse();
                AddEditAddressActivity.saveSelectedAddress(activity, address);
                // Posted after each change to the stored selected address in this class.
                EventBus.getDefault().post(new NotifyEvent(9));
                AddressResponse addedAddress = (AddressResponse) ((BaseResponse) response.body()).getResponse();
                Intent data = new Intent();
                data.putExtra("EXTRA_DATA_ADDRESS", addedAddress);
                // The caller finds the address under
                // "EXTRA_DATA_ADDRESS".
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
                break;
            }
            default: {
                activity.handleResponseError(response, true);
                if (!response.isSuccessful()) break;
                activity.showToast(activity.getString(R.string.success_address_updation));
                // The update response body is not read. The returned address is built from the
                // activity's id, label, map address, formatted coordinates and current text
                // inputs, so it reflects the activity's state when the response arrives.
                AddressResponse updatedAddress = new AddressResponse(activity.addressId, activity.label, activity.mapAddress, AddEditAddressActivity.formatCoordinate(activity.location.getLatitude()), AddEditAddressActivity.formatCoordinate(activity.location.getLongitude()), activity.getInputText(activity.binding.nameInput), activity.getInputText(activity.binding.houseNoInput), activity.getInputText(activity.binding.landmarkInput), activity.getInputText(activity.binding.mobileInput));
                int addressId = activity.addressId;
                // The stored id defaults to -1 when nothing is selected, so editing an unselected
                // address leaves the stored selection untouched.
                if (addressId == AppPreferences.preferences.getInt("PREF_USER_SELECTED_ADDRESS_ID", -1)) {
                    AddEditAddressActivity.saveSelectedAddress(activity, updatedAddress);
                    EventBus.getDefault().post(new NotifyEvent(9));
                }
                Intent data = new Intent();
                data.putExtra("EXTRA_DATA_ADDRESS", updatedAddress);
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
                break;
            }
        }
    }
}
