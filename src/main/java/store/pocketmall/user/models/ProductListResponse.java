/*
 * Holds one page of products as Gson decodes it: the page number, whether more pages follow, the
 * total count and the products on this page. It has no setters and is not Parcelable.
 */
package store.pocketmall.user.models;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class ProductListResponse {

    @SerializedName("current_page")
    private int currentPage;

    @SerializedName("has_more_page")
    private boolean hasMorePage;

    @SerializedName("total")
    private int total;

    @SerializedName("data")
    private ArrayList<ProductItem> data;

    public int getCurrentPage() {
        return currentPage;
    }

    public boolean isHasMorePage() {
        return hasMorePage;
    }

    public ArrayList<ProductItem> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
