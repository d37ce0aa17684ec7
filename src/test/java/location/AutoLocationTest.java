/*
 * Runs the first-start location screen with the Device shadows replacing the platform's settings,
 * fused location and geocoding, so a fixed position and place name come back. The permission is
 * granted and its result delivered by hand. The server then gives the place a city, which is
 * stored before the dashboard opens.
 */
package location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import store.pocketmall.user.R;
import store.pocketmall.user.preference.UserPreferences;
import store.pocketmall.user.ui.dashboard.DashboardActivity;
import store.pocketmall.user.ui.location_auto_manual.SelectAutoManualLocationActivity;
import support.Backend;
import support.Device;

/** First start, "use my current location": permission, the device's position, the server's city for it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Device.Settings.class, Device.Fused.class, Device.Geocoding.class})
public class AutoLocationTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void theCityOfThePositionIsStoredAndTheDashboardOpens() {
        // Sets the position and the place the geocoder names for it; the server is expected to
        // answer city 11.
        Device.at(22.31, 73.17, "Vadodara", "Gujarat");
        SelectAutoManualLocationActivity screen = Robolectric.buildActivity(SelectAutoManualLocationActivity.class).setup().get();
        screen.findViewById(R.id.tvDetectLocation).performClick();
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked[0]);

        // Robolectric neither shows nor answers the permission prompt. The grant is recorded
        // first, then the callback is called directly with 1001 as the request code and two
        // results of 0, PackageManager.PERMISSION_GRANTED.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        screen.onRequestPermissionsResult(1001, asked, new int[]{0, 0});
        Backend.settle();

        assertEquals(11, UserPreferences.getSelectedCityId());
        Activity next = Backend.next();
        assertEquals(DashboardActivity.class, next.getClass());
    }
}
