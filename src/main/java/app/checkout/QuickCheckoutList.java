/*
 * List of saved quick-checkout options, serialized under the single key quickCheckout as a JSON
 * array built from each option's toJSON.
 */
package app.checkout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class QuickCheckoutList implements com.cashfree.pg.base.JSONConvertible {
    public List items;

    public QuickCheckoutList() {
        // Starts empty rather than null, so callers can add to items straight away.
        this.items = new ArrayList();
    }

    @Override
    public JSONObject toJSON() {
        final JSONObject obj = new JSONObject();
        final JSONArray array = new JSONArray();
        try {
            // items must hold only PaymentOption objects, because each element is cast as the loop
            // reaches it.
            for (final PaymentOption option : (List<PaymentOption>) this.items) {
                array.put(option.toJSON());
            }
            obj.put("quickCheckout", array);
        }
        catch (JSONException ex) {
            ex.printStackTrace();
        }
        return obj;
    }

    @Override
    public Map toMap() {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        final JSONArray array = new JSONArray();
        for (final PaymentOption option : (List<PaymentOption>) this.items) {
            array.put(option.toJSON());
        }
        // The map form stores the array as its JSON text. An empty list gives "[]".
        hashMap.put("quickCheckout", array.toString());
        return hashMap;
    }
}
