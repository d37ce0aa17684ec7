/*
 * One page of order history: its orders, the page number, a total count and whether another page
 * exists, all read-only after parsing.
 */
package store.pocketmall.user.models;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class OrderHistoryResponse {

    @SerializedName("total")
    private int total;

    @SerializedName("current_page")
    private int currentPage;
    /**
     * False when the key is absent, which a pager reads as no further page.
     */
    @SerializedName("has_more_page")
    private boolean hasMorePage;
    /**
     * Null when the orders key is absent.
     */
    @SerializedName("orders")
    private ArrayList<OrderHistoryItem> ordersList;

    public int getCurrentPage() {
        return currentPage;
    }

    public ArrayList<OrderHistoryItem> getOrdersList() {
        return ordersList;
    }

    public int getTotal() {
        return total;
    }

    public boolean isHasMorePage() {
        return hasMorePage;
    }
}
