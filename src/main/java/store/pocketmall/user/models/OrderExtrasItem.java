/*
 * One extra attached to an ordered product, read-only after Gson fills it: resource id, name,
 * quantity, unit price, and a total amount taken from the JSON rather than computed here from qty
 * and price.
 */
package store.pocketmall.user.models;

import com.google.gson.annotations.SerializedName;

public class OrderExtrasItem {

    @SerializedName("resource_id")
    private int resourceId;
    @SerializedName("name")
    private String name;
    @SerializedName("qty")
    private int qty;
    @SerializedName("price")
    private double price;
    @SerializedName("total_amount")
    private double totalAmount;

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public int getQty() {
        return qty;
    }

    public int getResourceId() {
        return resourceId;
    }

    public double getTotalAmount() {
        return totalAmount;
    }
}
