package com.cashfree.pg.base;

import java.util.Map;

import org.json.JSONObject;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) own interface of objects it sends as JSON; the app's
 * checkout data classes implement it.
 */
public interface JSONConvertible {
    JSONObject toJSON();

    Map toMap();
}
