package storage;

import android.content.Context;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) holder of its store (a KeyValueStore),
 * set up when its checkout screen first opens.
 */
public class KeyValueStoreHolder {
    public static KeyValueStoreHolder instance;

    public final KeyValueStore store;

    private KeyValueStoreHolder(Context context) {
        store = new KeyValueStore(context);
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new KeyValueStoreHolder(context.getApplicationContext());
        }
    }
}
