package storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) small store of its own values on the device (a
 * preferences file of its own).
 */
public class KeyValueStore {
    private final SharedPreferences preferences;

    public KeyValueStore(Context context) {
        preferences = context.getSharedPreferences("cf_checkout_store", Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String get(String key) {
        return preferences.getString(key, null);
    }
}
