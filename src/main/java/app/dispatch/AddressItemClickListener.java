/*
 * Handles taps on an address row, using the row position captured when it was bound. Edit opens
 * AddEditAddressActivity for a result. Delete shows a confirmation dialog whose positive action is
 * an ItemClickListener of type 0. Select forwards the position to the dispatcher's onItemClick.
 */
package app.dispatch;

import android.content.Intent;
import android.view.View;

import store.pocketmall.user.R;
import store.pocketmall.user.models.AddressResponse;
import store.pocketmall.user.ui.address.AddEditAddressActivity;
import store.pocketmall.user.ui.address.AddressListActivity;

import app.media.AppUtils;

/** Mode 0 edits the address, mode 1 asks to delete it, any other mode selects it. */
public final class AddressItemClickListener implements View.OnClickListener {
    public final int mode;
    public final AddressViewHolder holder;
    public final int position;

    public AddressItemClickListener(AddressViewHolder holder, int position, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
        case 0:
        {
            CallbackDispatcher listener = holder.adapter.listener;
            if (listener != null) {
                {
                    // The dispatcher's target must be an AddressListActivity. The address is read
                    // from that activity's addressList, so that list must line up with the
                    // adapter's.
                    AddressListActivity addressListActivity = (AddressListActivity) listener.target;
                    AddressResponse addressResponse = (AddressResponse) addressListActivity.addressList.get(position);
                    Intent intent = new Intent(addressListActivity, AddEditAddressActivity.class);
                    // The address travels under EXTRA_DATA_ADDRESS together with EXTRA_IS_EDIT set
                    // to true, and the result returns under request code 102.
                    intent.putExtra("EXTRA_IS_EDIT", true);
                    intent.putExtra("EXTRA_DATA_ADDRESS", addressResponse);
                    addressListActivity.startActivityForResult(intent, 102);
                }
            }
            return;
        }
        case 1:
        {
            CallbackDispatcher deleteDispatcher = holder.adapter.listener;
            if (deleteDispatcher != null) {
                {
                    AddressListActivity addressListActivity = (AddressListActivity) deleteDispatcher.target;
                    // Nothing is deleted here. The API call is made only when the positive button
                    // runs ItemClickListener type 0 with this dispatcher and position.
                    AppUtils.showDialog(addressListActivity, addressListActivity.getString(R.string.dialog_address_delete_message), addressListActivity.getString(R.string.dialog_positive_btn), addressListActivity.getString(R.string.dialog_negative_btn), new ItemClickListener(position, 0, deleteDispatcher), null);
                }
            }
            return;
        }
        default:
        {
            CallbackDispatcher callbackDispatcher = holder.adapter.listener;
            if (callbackDispatcher != null) {
                callbackDispatcher.onItemClick(position);
            }
        }
        }
    }
}
