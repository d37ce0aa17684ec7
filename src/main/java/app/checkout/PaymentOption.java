/*
 * A saved quick-checkout payment option that can be read from JSON and written to JSON or a string
 * map. CheckoutTask loads these and updates iconURL, name and label before they are shown.
 * fromJSON requires paymentMode and reads every other key only when it is present. label is never
 * read or written by any conversion here, so it exists only in memory.
 */
package app.checkout;

import com.cashfree.pg.core.api.state.PaymentMode;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentOption implements com.cashfree.pg.base.JSONConvertible {
    public int code;
    public String iconURL;
    public String id;
    public PaymentMode paymentMode;
    public String name;
    public String phone;
    public String label;

    public static PaymentOption fromJSON(final JSONObject obj) throws JSONException {
        final PaymentOption quickCheckoutPaymentOption = new PaymentOption();
        if (obj.has("iconURL")) {
            quickCheckoutPaymentOption.iconURL = obj.getString("iconURL");
        }
        if (obj.has("name")) {
            quickCheckoutPaymentOption.name = obj.getString("name");
        }
        if (obj.has("id")) {
            quickCheckoutPaymentOption.id = obj.getString("id");
        }
        if (obj.has("code")) {
            quickCheckoutPaymentOption.code = obj.getInt("code");
        }
        if (obj.has("phone")) {
            quickCheckoutPaymentOption.phone = obj.getString("phone");
        }
        // getString throws JSONException when paymentMode is absent, and valueOf throws
        // IllegalArgumentException for a name that is not a PaymentMode constant.
        quickCheckoutPaymentOption.paymentMode = PaymentMode.valueOf(obj.getString("paymentMode"));
        return quickCheckoutPaymentOption;
    }

    @Override
    public JSONObject toJSON() {
        final JSONObject obj = new JSONObject();
        try {
            if (this.iconURL != null) {
                obj.put("iconURL", this.iconURL);
            }
            if (this.name != null) {
                obj.put("name", this.name);
            }
            if (this.id != null) {
                obj.put("id", this.id);
            }
            // Code 0 is left out, which matches the value fromJSON leaves when the key is missing.
            if (0 != this.code) {
                obj.put("code", this.code);
            }
            if (this.phone != null) {
                obj.put("phone", this.phone);
            }
            // paymentMode must be set. A null mode throws NullPointerException here, and the
            // JSONException catch does not handle it.
            obj.put("paymentMode", this.paymentMode.name());
        }
        catch (JSONException ex) {
            ex.printStackTrace();
        }
        return obj;
    }

    @Override
    public Map toMap() {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        if (this.iconURL != null) {
            hashMap.put("iconURL", this.iconURL);
        }
        if (this.name != null) {
            hashMap.put("name", this.name);
        }
        if (this.id != null) {
            hashMap.put("id", this.id);
        }
        if (0 != this.code) {
            hashMap.put("code", String.valueOf(this.code));
        }
        if (this.phone != null) {
            hashMap.put("phone", this.phone);
        }
        // Same precondition as toJSON: paymentMode must be non-null.
        hashMap.put("paymentMode", this.paymentMode.name());
        return hashMap;
    }
}
