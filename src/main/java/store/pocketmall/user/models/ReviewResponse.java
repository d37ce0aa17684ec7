package store.pocketmall.user.models;

import java.util.ArrayList;

import n5.b;

/**
 * One page of reviews with paging fields. Like ProductListResponse, it does not implement
 * Parcelable.
 */
public class ReviewResponse {

    @b("current_page")
    private int currentPage;

    @b("has_more_page")
    private boolean hasMorePage;

    @b("data")
    private ArrayList<ReviewItem> data;

    @b("total")
    private int total;

    public int getCurrentPage() {
        return currentPage;
    }

    public ArrayList<ReviewItem> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public boolean isHasMorePage() {
        return hasMorePage;
    }
}
