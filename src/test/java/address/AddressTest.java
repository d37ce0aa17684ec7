/*
 * Robolectric tests of adding an address, with the device and the map replaced by Device shadows.
 * The first test creates an office address through the API and adds a second at the position set
 * by Device.at through the form. It then feeds the form's result back to the list, selects the
 * first row and deletes the second, checking preferences, the server and the list. The second test
 * shows that an empty location result changes nothing and that the next real fix fills in the
 * address.
 */
package address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

import api.ApiClient;
import prefs.AppPreferences;
import store.pocketmall.user.R;
import store.pocketmall.user.ui.address.AddEditAddressActivity;
import store.pocketmall.user.ui.address.AddressListActivity;
import support.Backend;
import support.Device;
import support.Users;

/** The user's addresses: a new one at the place the map shows (named by the server), select, delete. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Device.Settings.class, Device.Fused.class, Device.MapFragment.class, Device.Map.class, Device.Camera.class})
public class AddressTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void addAtTheMapsPlaceThenSelectAndDeleteAnother() throws IOException {
        Users.logIn(backend.server, "9876500003");
        HashMap<String, Object> office = new HashMap<>();
        office.put("label", "Office");
        office.put("address", "Fatehgunj, Vadodara");
        office.put("name", "Asha Rao");
        office.put("house_no", "4");
        office.put("phone", "9876500003");
        office.put("lat", 22.324);
        office.put("lng", 73.188);
        // Created straight through the API so the list already has one address; its id is checked
        // when the first row is selected.
        int officeId = ApiClient.getService().createAddress(office).execute().body().getResponse().getId();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The test expects the server to name this position "Alkapuri, Vadodara" in the form's map
        // address.
        Device.at(22.3106, 73.17, "Vadodara", "Gujarat");

        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        Backend.settle();
        list.findViewById(R.id.tvAddAddress).performClick();
        // The list starts the form for a result; the form is built from that intent so its result
        // can be handed back below.
        Intent add = shadowOf(list).getNextStartedActivityForResult().intent;
        AddEditAddressActivity form = Robolectric.buildActivity(AddEditAddressActivity.class, add).setup().get();
        Backend.settle();
        assertTrue(((TextView) form.findViewById(R.id.tvMapAddress)).getText().toString().startsWith("Alkapuri, Vadodara"));
        ((EditText) form.findViewById(R.id.etName)).setText("Asha Rao");
        ((EditText) form.findViewById(R.id.etHouseNo)).setText("12");
        ((EditText) form.findViewById(R.id.etMobile)).setText("9876500003");
        form.findViewById(R.id.tvSave).performClick();
        Backend.settle();
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // Saving also makes the new address the selected one in preferences.
        assertTrue(AppPreferences.getString("PREF_USER_SELECTED_ADDRESS_MAP_ADDRESS", "").startsWith("Alkapuri"));

        // Hands the form's result back to the list under the intent it started; after that the
        // list shows two rows.
        shadowOf(list).receiveResult(add, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        Backend.settle();
        RecyclerView rows = list.findViewById(R.id.rvAddress);
        assertEquals(2, rows.getChildCount());
        // The first row is the office address, and clicking it selects that address.
        rows.getChildAt(0).performClick();
        Backend.settle();
        assertEquals(officeId, AppPreferences.preferences.getInt("PREF_USER_SELECTED_ADDRESS_ID", -1));

        // Deletes the second row, the new address, after confirming; the server and the list are
        // each left with one address.
        rows.getChildAt(1).findViewById(R.id.tvDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPositiveBtn).performClick();
        Backend.settle();
        assertEquals(1, ApiClient.getService().getUserAddress().execute().body().getResponse().size());
        assertEquals(1, rows.getChildCount());
    }

    @Test
    public void anEmptyLocationResultWaitsForTheNextFix() throws IOException {
        Users.logIn(backend.server, "9876500005");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // No position yet, so the form opens without a fix.
        Device.position = null;
        AddEditAddressActivity form = Robolectric.buildActivity(AddEditAddressActivity.class).setup().get();
        Backend.settle();
        LocationCallback updates = (LocationCallback) form.locationHelper.locationCallback;
        // An empty result is delivered to the form's own callback; it must be ignored without
        // failing.
        updates.onLocationResult(LocationResult.create(Collections.emptyList()));

        Device.at(22.3106, 73.17, "Vadodara", "Gujarat");
        // The next result with a position fills in the map address.
        updates.onLocationResult(LocationResult.create(Collections.singletonList(Device.position)));
        Backend.settle();
        assertTrue(((TextView) form.findViewById(R.id.tvMapAddress)).getText().toString().startsWith("Alkapuri, Vadodara"));
    }
}
