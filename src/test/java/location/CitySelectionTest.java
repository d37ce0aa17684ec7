/*
 * Loads the city list from the test server and checks that typing filters it and that picking a
 * city stores its ids and opens the dashboard. It then checks that a failed first load offers a
 * retry dialog. The API address is read from a system property, which aFailedLoadCanBeRetried
 * points away and then back to the test server.
 */
package location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import api.ApiClient;
import prefs.AppPreferences;
import store.pocketmall.user.R;
import store.pocketmall.user.preference.UserPreferences;
import store.pocketmall.user.ui.dashboard.DashboardActivity;
import store.pocketmall.user.ui.dashboard.city_selection.CitySelectionActivity;
import support.Backend;

/** The city list: the server's states and cities, filtered by typing; the picked city is stored. */
@RunWith(RobolectricTestRunner.class)
public class CitySelectionTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void aCityFoundByTypingIsStoredAndTheDashboardOpens() {
        CitySelectionActivity screen = Robolectric.buildActivity(CitySelectionActivity.class).setup().get();
        Backend.settle();
        RecyclerView cities = screen.findViewById(R.id.rvCities);
        // Row 0 carries the state name Gujarat; the unfiltered list shows five rows.
        assertEquals("Gujarat", ((TextView) cities.getChildAt(0).findViewById(R.id.tvState)).getText().toString());
        assertEquals(5, cities.getChildCount());

        ((EditText) screen.findViewById(R.id.etSearch)).setText("sur");
        Backend.settle();
        assertEquals(1, cities.getChildCount());
        cities.getChildAt(0).performClick();

        assertEquals(12, UserPreferences.getSelectedCityId());
        assertEquals(1, AppPreferences.preferences.getInt("PREF_USER_SELECTED_STATE_ID", -1));
        assertEquals(DashboardActivity.class, Backend.next().getClass());
    }

    @Test
    public void aFailedLoadCanBeRetried() {
        // Set before the screen is built, so the first load fails and the error dialog appears.
        System.setProperty(ApiClient.API_URL_PROPERTY, "http://127.0.0.1:9/api/");
        CitySelectionActivity screen = Robolectric.buildActivity(CitySelectionActivity.class).setup().get();
        Backend.settle();
        // Pointed back at the test server before the dialog's positive button retries, so the
        // retry fills the list.
        System.setProperty(ApiClient.API_URL_PROPERTY, backend.server.url());
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPositiveBtn).performClick();
        Backend.settle();
        assertTrue(((RecyclerView) screen.findViewById(R.id.rvCities)).getChildCount() > 0);
    }
}
