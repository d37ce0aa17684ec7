/*
 * parse fills only logoUrl and merchantName, each null where the JSON lacks its key.
 */
package app.binding;

import org.json.JSONObject;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) answer of its gateway: the merchant details (the
 * logo's address and the name shown in the checkout header), or the state of an action (item).
 */
public class VendorItemBinding {
    public Object logoUrl;
    public Object merchantName;
    public Object item;

    public VendorItemBinding() {
    }

    /** An answer of the given kind and version, to be read from the gateway's JSON (parse). */
    public VendorItemBinding(int kind, int version) {
    }

    /** Reads the merchant details of a configuration answer. */
    public void parse(JSONObject answer) {
        logoUrl = answer.optString("merchant_logo", null);
        merchantName = answer.optString("merchant_name", null);
    }
}
