/*
 * Checks the stored chat credentials; when all are present, it starts the chat SDK and returns a
 * helper holding the application context.
 */
package chat;

import android.content.Context;
import android.text.TextUtils;

import com.freshchat.consumer.sdk.Freshchat;

import prefs.AppPreferences;

/**
 * Support chat for the selected city. The chat account (app id, key and domain) comes with the
 * dashboard; until it has come, chat is not available.
 */
public final class FreshchatHelper {
    public final Context context;

    public FreshchatHelper(Context context) {
        this.context = context;
    }

    /**
     * null when no chat account is stored, otherwise a helper whose chat SDK instance is ready.
     */
    public static FreshchatHelper fromContext(Context context) {
        // TextUtils.isEmpty treats null and an empty string alike, and any one of the three
        // missing returns null.
        if (TextUtils.isEmpty(AppPreferences.getString("PREF_FRESHCHAT_APP_ID", null))
                || TextUtils.isEmpty(AppPreferences.getString("PREF_FRESHCHAT_APP_KEY", null))
                || TextUtils.isEmpty(AppPreferences.getString("PREF_FRESHCHAT_APP_DOMAIN", null))) {
            return null;
        }
        // Called only to create the SDK instance. Using the application context means no activity
        // is kept.
        Freshchat.getInstance(context.getApplicationContext());
        return new FreshchatHelper(context.getApplicationContext());
    }
}
