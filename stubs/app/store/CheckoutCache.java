/*
 * Saving reloads the list, drops options matching the new one's mode, code and id (ids compared as
 * text, so null matches null), puts the new one first and rewrites the store; unreadable JSON
 * loads as an empty list.
 */
package app.store;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.checkout.PaymentInitiationData;
import app.checkout.PaymentOption;
import app.checkout.QuickCheckoutList;
import storage.KeyValueStoreHolder;
import storage.KeyValueStore;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) saved quick-checkout options: the ways the
 * customer paid before and asked to keep, stored as JSON in its store, newest first and each once.
 */
public class CheckoutCache {
    public static final CheckoutCache quickCheckoutStore = new CheckoutCache("quick_checkout");

    private final String key;

    private CheckoutCache(String key) {
        this.key = key;
    }

    public QuickCheckoutList load() {
        QuickCheckoutList list = new QuickCheckoutList();
        String json = store().get(key);
        if (json == null) {
            return list;
        }
        try {
            JSONArray array = new JSONObject(json).getJSONArray("quickCheckout");
            for (int i = 0; i < array.length(); i++) {
                list.items.add(PaymentOption.fromJSON(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            list.items.clear();
        }
        return list;
    }

    public void save(PaymentInitiationData data) {
        PaymentOption option = new PaymentOption();
        option.paymentMode = data.paymentMode;
        option.code = data.code;
        option.id = data.id;
        option.name = data.name;
        option.phone = data.phoneNo;
        option.iconURL = data.imageURL;
        QuickCheckoutList list = load();
        for (int i = list.items.size() - 1; i >= 0; i--) {
            PaymentOption saved = (PaymentOption) list.items.get(i);
            if (saved.paymentMode == option.paymentMode && saved.code == option.code && String.valueOf(saved.id).equals(String.valueOf(option.id))) {
                list.items.remove(i);
            }
        }
        list.items.add(0, option);
        store().put(key, list.toJSON().toString());
    }

    private static KeyValueStore store() {
        return KeyValueStoreHolder.instance.store;
    }
}
