package store.pocketmall.user.models;

import java.util.ArrayList;

import n5.b;

/**
 * One page of products with paging fields. Unlike ProductItem, it does not implement Parcelable.
 */
public class ProductListResponse {

    @b("current_page")
    private int currentPage;

    @b("has_more_page")
    private boolean hasMorePage;

    @b("total")
    private int total;

    @b("data")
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
