/*
 * onCreate wires the list adapter and the add button, then loadAddresses fetches the addresses.
 * The reply and the adapter's actions both return through CallbackDispatcher with this activity:
 * kind 0 for the list and kind 5 for the adapter. addressList is not filled in this class, and
 * updateEmptyState reads it whenever it is called. The selection is kept in AppPreferences by
 * storeSelectedAddress and clearSelectedAddress, so it outlives this screen.
 */
package store.pocketmall.user.ui.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import api.ApiClient;
import app.dispatch.AddressAdapter;
import app.dispatch.CallbackDispatcher;
import prefs.AppPreferences;

import store.pocketmall.user.R;
import store.pocketmall.user.models.AddressResponse;

import ui.base.BaseActivity;
import ui.binding.ErrorBinding;
import ui.binding.ToolbarBinding;

/**
 * The user's saved addresses: tap one to make it the delivery address, edit or delete it, or add a
 * new one. With EXTRA_IS_FOR_SELECTION the screen closes once an address is selected.
 */
public final class AddressListActivity extends BaseActivity {
    /**
     * An untyped list; updateEmptyState treats null the same as empty.
     */
    public ArrayList addressList = new ArrayList();
    public AddressAdapter addressAdapter;
    public ErrorBinding emptyBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        ToolbarBinding toolbar = ToolbarBinding.bind(findViewById(R.id.toolbar));
        ((TextView) toolbar.titleView).setText(R.string.title_my_addresses);
        ((View) toolbar.backIcon).setOnClickListener(v -> finish());
        emptyBinding = ErrorBinding.bind(findViewById(R.id.layoutEmpty));
        emptyBinding.titleText.setText(R.string.address_list_empty);
        // Kind 5 sends the adapter's item actions back to this activity through the dispatcher.
        addressAdapter = new AddressAdapter(this, new CallbackDispatcher(5, this));
        RecyclerView rvAddress = findViewById(R.id.rvAddress);
        rvAddress.setLayoutManager(new LinearLayoutManager(this));
        rvAddress.setAdapter(addressAdapter);
        // Request code 102 is the one onActivityResult checks before reloading.
        findViewById(R.id.tvAddAddress).setOnClickListener(v -> startActivityForResult(new Intent(this, AddEditAddressActivity.class), 102));
        loadAddresses();
    }

    public void loadAddresses() {
        showProgressDialog();
        ApiClient.getService().getUserAddress().enqueue(new CallbackDispatcher(0, this));
    }

    /**
     * The empty message shows while there is no address.
     */
    public void updateEmptyState() {
        // Shown when the list is null or empty; one item or more hides it.
        emptyBinding.container.setVisibility(addressList == null || addressList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Makes the address the user's delivery address (stored under the same keys the rest of the
     * app reads).
     */
    public void selectAddress(AddressResponse address) {
        storeSelectedAddress(address);
    }

    /**
     * Package-private, and AddEditAddressActivity calls it too, so both screens write the same ten
     * preferences, one call each.
     */
    static void storeSelectedAddress(AddressResponse address) {
        AppPreferences.putBoolean("PREF_IS_USER_ADDRESS_SELECTED", true);
        // putInt takes the value first and the key second, the other way round from the string
        // calls.
        AppPreferences.putInt(address.getId(), "PREF_USER_SELECTED_ADDRESS_ID");
        AppPreferences.putString("PREF_USER_SELECTED_ADDRESS_MAP_ADDRESS", address.getAddress());
        AppPreferences.putString("PREF_USER_SELECTED_ADDRESS_PERSON_NAME", address.getName());
        AppPreferences.putString("PREF_USER_SELECTED_ADDRESS_MOBILE_NO", address.getMobNo());
        AppPreferences.putString("PREF_USER_SELECTED_ADDRESS_HOUSE_NO", address.getHouseNo());
        AppPreferences.putString("PREF_USER_SELECTED_ADDRESS_LANDMARK", address.getLandmark());
        AppPreferences.putString("PREF_USER_SELECTED_ADDRESS_TYPE", address.getLabel());
        // The coordinates are stored as text, so 12.9716 is saved as "12.9716", and readers must
        // parse it back.
        AppPreferences.putString("PREF_USER_SELECTED_ADDRESS_LATITUDE", String.valueOf(address.getLat()));
        AppPreferences.putString("PREF_USER_SELECTED_ADDRESS_LONGITUDE", String.valueOf(address.getLng()));
    }

    /**
     * No delivery address is selected any more.
     */
    public static void clearSelectedAddress() {
        // The flag is set to false rather than removed, so readers see false instead of a missing
        // key; the nine detail keys, the id among them, are removed.
        AppPreferences.putBoolean("PREF_IS_USER_ADDRESS_SELECTED", false);
        AppPreferences.remove("PREF_USER_SELECTED_ADDRESS_ID");
        AppPreferences.remove("PREF_USER_SELECTED_ADDRESS_MAP_ADDRESS");
        AppPreferences.remove("PREF_USER_SELECTED_ADDRESS_PERSON_NAME");
        AppPreferences.remove("PREF_USER_SELECTED_ADDRESS_MOBILE_NO");
        AppPreferences.remove("PREF_USER_SELECTED_ADDRESS_HOUSE_NO");
        AppPreferences.remove("PREF_USER_SELECTED_ADDRESS_LANDMARK");
        AppPreferences.remove("PREF_USER_SELECTED_ADDRESS_TYPE");
        AppPreferences.remove("PREF_USER_SELECTED_ADDRESS_LATITUDE");
        AppPreferences.remove("PREF_USER_SELECTED_ADDRESS_LONGITUDE");
    }

    /**
     * An address added or edited (request 102) reloads the list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed add or edit returns another result code and leaves the list as it
        // is.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            loadAddresses();
        }
    }
}
