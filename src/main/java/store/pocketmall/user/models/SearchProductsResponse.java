/*
 * One page of product search results as parsed by Gson: the page number, the total count, the
 * products on this page and whether a further page exists.
 */
package store.pocketmall.user.models;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class SearchProductsResponse {

    @SerializedName("current_page")
    private int currentPage;

    @SerializedName("products")
    private ArrayList<SearchProductItem> searchedProductsList;

    @SerializedName("total")
    private int total;

    @SerializedName("has_more_page")
    private boolean hasMorePage;

    public int getCurrentPage() {
        return currentPage;
    }

    public ArrayList<SearchProductItem> getSearchedProductsList() {
        return searchedProductsList;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Read from has_more_page; false when the key is missing, since the boolean default is kept.
     */
    public boolean isHasMorePage() {
        return hasMorePage;
    }
}
