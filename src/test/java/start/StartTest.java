package start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.AppPreferences;
import store.pocketmall.user.application.BaseApplication;
import store.pocketmall.user.ui.dashboard.DashboardActivity;
import store.pocketmall.user.ui.location_auto_manual.SelectAutoManualLocationActivity;
import store.pocketmall.user.ui.splash_screen.SplashActivity;
import support.Backend;

/** The launcher: a fresh install chooses its city first, a user with a city goes to the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void aFreshInstallChoosesTheCity() {
        assertEquals(BaseApplication.class, RuntimeEnvironment.getApplication().getClass());

        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(SelectAutoManualLocationActivity.class, Backend.next().getClass());
    }

    @Test
    public void aUserWithACityGoesToTheDashboard() {
        AppPreferences.putInt(11, "PREF_USER_SELECTED_CITY_ID");
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(DashboardActivity.class, Backend.next().getClass());
    }
}
