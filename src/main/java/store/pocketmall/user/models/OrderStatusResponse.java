/*
 * Status update for one order: its id, numeric status and status name, read-only after Gson fills
 * them.
 */
package store.pocketmall.user.models;

import com.google.gson.annotations.SerializedName;

public class OrderStatusResponse {

    @SerializedName("status")
    private int status;
    @SerializedName("status_name")
    private String statusName;

    @SerializedName("order_id")
    private int orderId;

    public int getOrderId() {
        return orderId;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }
}
