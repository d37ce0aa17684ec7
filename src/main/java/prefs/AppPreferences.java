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
        preferences.edit().putString(key, value).apply();
    }

    public static void setString(String key, String value) {
        putString(key, value);
    }

    public static void writeString(String key, String value) {
        putString(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static void setBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    public static void writeBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    /** The value comes first here, as every caller passes it. */
    public static void putInt(int value, String key) {
        preferences.edit().putInt(key, value).apply();
    }

    public static void setInt(int value, String key) {
        putInt(value, key);
    }

    public static void writeInt(int value, String key) {
        putInt(value, key);
    }

    public static void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    public static void removeValue(String key) {
        remove(key);
    }
}
