/*
 * Result of placing an order: the numeric order id plus two strings read from the cf_order_id and
 * cf_order_token keys.
 */
package store.pocketmall.user.models;

import com.google.gson.annotations.SerializedName;

public class PlaceOrderResponse {

    @SerializedName("order_id")
    private int orderId;

    /**
     * Null when its key is absent from the JSON.
     */
    @SerializedName("cf_order_id")
    private String cfOrderID;

    @SerializedName("cf_order_token")
    private String cfOrderToken;

    public String getCFOrderID() {
        return cfOrderID;
    }

    public String getCFOrderToken() {
        return cfOrderToken;
    }

    public int getOrderId() {
        return orderId;
    }
}
