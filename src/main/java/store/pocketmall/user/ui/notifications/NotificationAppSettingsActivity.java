/*
 * Settings screen that binds two switches to boolean preferences; each switch is read when the
 * screen opens and written back on every change.
 */
package store.pocketmall.user.ui.notifications;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import prefs.AppPreferences;

import store.pocketmall.user.R;

import ui.base.BaseActivity;
import ui.binding.ToolbarBinding;

/**
 * Turns the two kinds of push messages on or off: general ones (PREF_PUSH_NOTIFICATION_ENABLED)
 * and order updates (PREF_ORDER_NOTIFICATION_ENABLED). Both are on until the user turns them off;
 * MyFirebaseMessagingService reads them.
 */
public final class NotificationAppSettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_app_settings);
        ToolbarBinding toolbar = ToolbarBinding.bind(findViewById(R.id.toolbar));
        ((TextView) toolbar.titleView).setText(R.string.title_notification_settings);
        ((View) toolbar.backIcon).setOnClickListener(v -> finish());
        bind(findViewById(R.id.swPushNotification), "PREF_PUSH_NOTIFICATION_ENABLED");
        bind(findViewById(R.id.swOrderNotification), "PREF_ORDER_NOTIFICATION_ENABLED");
    }

    /**
     * A key that was never written reads as true, so on a fresh install both kinds are on. The
     * saved state is applied before the listener is set, so opening the screen writes nothing;
     * each later toggle is stored at once under its key.
     */
    private static void bind(CompoundButton toggle, String key) {
        toggle.setChecked(AppPreferences.preferences.getBoolean(key, true));
        toggle.setOnCheckedChangeListener((button, checked) -> AppPreferences.putBoolean(key, checked));
    }
}
