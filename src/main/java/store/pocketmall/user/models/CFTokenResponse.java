/*
 * Carries the order_id and order_token strings from a JSON reply; there are no setters, so only
 * Gson fills them.
 */
package store.pocketmall.user.models;

import com.google.gson.annotations.SerializedName;

public class CFTokenResponse {

    @SerializedName("order_id")
    private String orderID;
    @SerializedName("order_token")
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
