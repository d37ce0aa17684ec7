/*
 * Checks where the launcher sends the user and when the dashboard asks for an update. The
 * launcher's target depends here only on whether a city was saved through AppPreferences before
 * launch. The update prompt depends on the app version the server reports, which TestData changes
 * between two dashboard launches in the same test.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.TestData;
import prefs.AppPreferences;
import store.pocketmall.user.R;
import store.pocketmall.user.application.BaseApplication;
import store.pocketmall.user.ui.dashboard.DashboardActivity;
import store.pocketmall.user.ui.location_auto_manual.SelectAutoManualLocationActivity;
import store.pocketmall.user.ui.splash_screen.AppUpdateActivity;
import store.pocketmall.user.ui.splash_screen.SplashActivity;
import support.Backend;

/** The launcher: a fresh install chooses its city first, a user with a city goes to the dashboard, which asks to update an old app. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void aFreshInstallChoosesTheCity() {
        // There is no @Config on this class, yet the application is BaseApplication.
        assertEquals(BaseApplication.class, RuntimeEnvironment.getApplication().getClass());

        Robolectric.buildActivity(SplashActivity.class).setup();
        // With no city saved, the launcher goes to location choice.
        assertEquals(SelectAutoManualLocationActivity.class, Backend.next().getClass());
    }

    @Test
    public void aUserWithACityGoesToTheDashboard() {
        AppPreferences.putInt(11, "PREF_USER_SELECTED_CITY_ID");
        Robolectric.buildActivity(SplashActivity.class).setup();
        // With a city saved, location choice is skipped.
        assertEquals(DashboardActivity.class, Backend.next().getClass());
    }

    @Test
    public void theDashboardAsksToUpdateOnlyWhenANewerVersionIsOut() {
        AppPreferences.putInt(11, "PREF_USER_SELECTED_CITY_ID");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Robolectric.buildActivity(DashboardActivity.class).setup();
        Backend.settle();
        // With the server's default version, the dashboard starts nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The server now reports 27 and 2.15; the message below shows 2.15.
        TestData.appVersion(backend.server, 27, 2.15);
        Robolectric.buildActivity(DashboardActivity.class).setup();
        Backend.settle();
        Activity update = Backend.next();
        assertEquals(AppUpdateActivity.class, update.getClass());
        assertEquals("Version 2.15 is out. Please update the app to go on.", ((TextView) update.findViewById(R.id.tvUpdateMessage)).getText().toString());
        // Update opens the store's page for the app's package.
        update.findViewById(R.id.tvUpdate).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=store.pocketmall.user",
                shadowOf(update).getNextStartedActivity().getDataString());
    }
}
