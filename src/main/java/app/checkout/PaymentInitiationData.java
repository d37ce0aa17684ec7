/*
 * Record of a payment method chosen at checkout, convertible from JSON and to JSON or a string
 * map. readJSON overwrites only the fields whose keys are present, so constructor defaults survive
 * a partial object. toJSON and toMap write the same keys: the nullable fields only when non-null,
 * code only when non-zero, and saveMethod and imageResource every time.
 */
package app.checkout;

import com.cashfree.pg.core.api.state.PaymentMode;

import logger.PaymentLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentInitiationData implements com.cashfree.pg.base.JSONConvertible {
    public String id;
    public String imageRawData;
    public int imageResource;
    public String imageURL;
    public boolean saveMethod;
    public int code;
    public String name;
    public String phoneNo;
    public PaymentMode paymentMode;

    /**
     * Starts with empty image strings, no image resource and saveMethod true. id, name and phoneNo
     * stay null, and code stays 0.
     */
    public PaymentInitiationData(PaymentMode paymentMode) {
        this.imageRawData = "";
        this.imageURL = "";
        this.imageResource = 0;
        this.saveMethod = true;
        this.paymentMode = paymentMode;
    }

    /**
     * A JSONException stops reading at the key that failed. Fields read before it keep their new
     * values, later fields keep their old ones, and the error is only printed.
     */
    public void readJSON(JSONObject obj) {
        try {
            if (obj.has("paymentMode")) {
                paymentMode = PaymentMode.valueOf(obj.getString("paymentMode"));
            }
            if (obj.has("id")) {
                id = obj.getString("id");
            }
            if (obj.has("name")) {
                name = obj.getString("name");
            }
            if (obj.has("code")) {
                code = obj.getInt("code");
            }
            if (obj.has("phoneNo")) {
                phoneNo = obj.getString("phoneNo");
            }
            if (obj.has("imageRawData")) {
                imageRawData = obj.getString("imageRawData");
            }
            if (obj.has("imageURL")) {
                imageURL = obj.getString("imageURL");
            }
            if (obj.has("imageResource")) {
                imageResource = obj.getInt("imageResource");
            }
            if (obj.has("saveMethod")) {
                saveMethod = obj.getBoolean("saveMethod");
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject toJSON() {
        JSONObject obj = new JSONObject();
        try {
            if (paymentMode != null) {
                obj.put("paymentMode", paymentMode.name());
            }
            if (id != null) {
                obj.put("id", id);
            }
            if (name != null) {
                obj.put("name", name);
            }
            // A code of 0 is left out, and reading the JSON back then leaves code at its default
            // of 0.
            if (0 != code) {
                obj.put("code", code);
            }
            if (phoneNo != null) {
                obj.put("phoneNo", phoneNo);
            }
            if (imageRawData != null) {
                obj.put("imageRawData", imageRawData);
            }
            if (imageURL != null) {
                obj.put("imageURL", imageURL);
            }
            obj.put("saveMethod", saveMethod);
            obj.put("imageResource", imageResource);
            return obj;
        }
        catch (Exception e) {
            PaymentLogger.getInstance().error("PaymentInitiationData", e.getMessage());
            return obj;
        }
    }

    @Override
    public Map toMap() {
        HashMap<String, String> map = new HashMap<>();
        if (paymentMode != null) {
            map.put("paymentMode", paymentMode.name());
        }
        if (id != null) {
            map.put("id", id);
        }
        if (name != null) {
            map.put("name", name);
        }
        if (0 != code) {
            // Every value is turned into a string. For example, code 12 becomes "12" and
            // saveMethod true becomes "true".
            map.put("code", String.valueOf(code));
        }
        if (phoneNo != null) {
            map.put("phoneNo", phoneNo);
        }
        if (imageRawData != null) {
            map.put("imageRawData", imageRawData);
        }
        if (imageURL != null) {
            map.put("imageURL", imageURL);
        }
        map.put("saveMethod", String.valueOf(saveMethod));
        map.put("imageResource", String.valueOf(imageResource));
        return map;
    }
}
