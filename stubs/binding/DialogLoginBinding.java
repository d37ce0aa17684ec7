package binding;

import android.content.Context;

import storage.KeyValueStore;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) holder of its store (a storage.KeyValueStore),
 * set up when its checkout screen first opens.
 */
public class DialogLoginBinding {
    public static DialogLoginBinding instance;

    public final Object store;

    private DialogLoginBinding(Context context) {
        store = new KeyValueStore(context);
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new DialogLoginBinding(context.getApplicationContext());
        }
    }
}
