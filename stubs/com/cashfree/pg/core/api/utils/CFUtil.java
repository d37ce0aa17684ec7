package com.cashfree.pg.core.api.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) error helpers: error answers as JSON ({"code": ...})
 * and as CFErrorResponse.
 */
public class CFUtil {
    public static CFErrorResponse getResponseFromError(JSONObject error) {
        return new CFErrorResponse(error.optString("code"));
    }

    public static JSONObject getCancelledResponse() {
        return error("payment_cancelled");
    }

    public static JSONObject getNoInternetJSON() {
        return error("no_internet");
    }

    private static JSONObject error(String code) {
        try {
            return new JSONObject().put("code", code);
        } catch (JSONException e) {
            // put only throws for a null key or a non-finite number.
            throw new IllegalStateException(e);
        }
    }
}
