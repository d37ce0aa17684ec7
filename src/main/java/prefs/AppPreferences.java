/*
 * Wraps one private SharedPreferences file behind static getters and setters. The constructor sets
 * the static preferences field, so it must run before any static call; otherwise those calls throw
 * NullPointerException.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one key-value store (a SharedPreferences file), opened once by BaseApplication.
 */
public class AppPreferences {
    private static final String PREFERENCES_NAME = "pocket_mall_preferences";

    public static AppPreferences instance;
    public static SharedPreferences preferences;

    public AppPreferences(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        // apply changes the in-memory values at once and writes to disk in the background, so a
        // read right after the write sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /** The value comes first here, as every caller passes it. */
    public static void putInt(int value, String key) {
        preferences.edit().putInt(key, value).apply();
    }

    public static void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
