/*
 * Handles Retrofit results for deleting or selecting an address on AddressListActivity, keeping
 * the row position the request was made for. Both modes send failures to the activity's
 * handleError. Every response goes to handleResponseError, and the callback acts only on success.
 * A delete removes the row and, if it was the selected address, moves or clears the selection. A
 * select stores the address and then either closes the picker or redraws the list.
 */
package app.dispatch;

import prefs.AppPreferences;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import store.pocketmall.user.models.AddressResponse;
import store.pocketmall.user.models.events.NotifyEvent;
import store.pocketmall.user.ui.address.AddressListActivity;

/** Mode 0 handles a deleted address, any other mode a selected one. */
public final class AddressListCallback implements Callback {
    public final int mode;
    public final AddressListActivity activity;
    public final int position;

    public AddressListCallback(AddressListActivity activity, int position, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onFailure(Call call, Throwable e) {
        switch (mode) {
            case 0:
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
                activity.handleResponseError(response, true);
                if (!response.isSuccessful()) break;
                // The deleted address is read before removal, while position still points at it.
                int addressId = ((AddressResponse) activity.addressList.get(position)).getId();
                if (addressId == AppPreferences.preferences.getInt("PREF_USER_SELECTED_ADDRESS_ID", -1)) {
                    AddressListActivity.clearSelectedAddress();
                    // Size is checked before removal, so more than one means another address
                    // survives. Deleting position 0 of three picks index 1, which becomes index 0
                    // once the row is removed; deleting any other position picks index 0.
                    if (activity.addressList.size() > 1) {
                        AddressResponse nextAddress = (AddressResponse) activity.addressList.get(position == 0 ? 1 : 0);
                        activity.selectAddress(nextAddress);
                        EventBus.getDefault().post(new NotifyEvent(9));
                    } else {
                        AddressListActivity.clearSelectedAddress();
                        EventBus.getDefault().post(new NotifyEvent(9));
                    }
                }
                AddressAdapter addressAdapter = activity.addressAdapter;
                addressAdapter.addresses.remove(position);
                addressAdapter.notifyItemRemoved(position);
                // Rows after the removed one are rebound, so their click listeners capture the
                // shifted positions.
                addressAdapter.notifyItemRangeChanged(position, addressAdapter.addresses.size());
                // After this the activity and the adapter share one list object.
                activity.addressList = addressAdapter.addresses;
                addressAdapter.notifyDataSetChanged();
                activity.updateEmptyState();
                break;
            }
            default: {
                activity.handleResponseError(response, true);
                if (!response.isSuccessful()) break;
                AddressResponse addressItemResponse = (AddressResponse) activity.addressList.get(position);
                activity.selectAddress(addressItemResponse);
                EventBus.getDefault().post(new NotifyEvent(9));
                // When the screen was opened only to pick an address, it closes after the
                // selection; otherwise the list is redrawn to move the check mark.
                if (activity.getIntent().getBooleanExtra("EXTRA_IS_FOR_SELECTION", false)) {
                    activity.finish();
                } else {
                    activity.addressAdapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }
}
