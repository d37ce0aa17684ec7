/*
 * Holds one page of reviews as Gson decodes it: the current page, whether more pages follow, the
 * reviews on this page and the overall total. It has no setters and is not Parcelable.
 */
package store.pocketmall.user.models;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class ReviewResponse {

    @SerializedName("current_page")
    private int currentPage;

    @SerializedName("has_more_page")
    private boolean hasMorePage;

    @SerializedName("data")
    private ArrayList<ReviewItem> data;

    @SerializedName("total")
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
