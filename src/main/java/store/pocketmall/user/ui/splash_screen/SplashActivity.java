/*
 * Picks the first real screen from the stored city, then finishes itself, so pressing back on the
 * next screen leaves the app instead of returning here.
 */
package store.pocketmall.user.ui.splash_screen;

import android.content.Intent;
import android.os.Bundle;

import store.pocketmall.user.R;
import store.pocketmall.user.preference.UserPreferences;
import store.pocketmall.user.ui.dashboard.DashboardActivity;
import store.pocketmall.user.ui.location_auto_manual.SelectAutoManualLocationActivity;

import ui.base.BaseActivity;

/**
 * The launcher. With a city chosen it opens the dashboard; without one (first start, or after
 * the city was reset) it opens the location choice first.
 */
public final class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Any id of 0 or below counts as no city chosen; for example, 0 opens the location choice
        // and 12 opens the dashboard.
        Class<?> next = UserPreferences.getSelectedCityId() > 0 ? DashboardActivity.class : SelectAutoManualLocationActivity.class;
        startActivity(new Intent(this, next));
        finish();
    }
}
