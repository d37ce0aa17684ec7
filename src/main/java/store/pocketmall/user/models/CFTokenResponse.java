package store.pocketmall.user.models;

import n5.b;

/**
 * Holds an order id and an order token, both as strings. Neither field has a setter.
 */
public class CFTokenResponse {

    @b("order_id")
    private String orderID;
    @b("order_token")
    private String orderToken;

    public CFTokenResponse() {

    }

    public String getOrderID() {
        return orderID;
    }

    public String getOrderToken() {
        return orderToken;
    }


}
