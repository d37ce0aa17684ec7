/*
 * One page of the vendor list as parsed by Gson. It bundles the vendors with banners and filter
 * entries, plus the page number, total count and a flag for further pages.
 */
package store.pocketmall.user.models;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class VendorListResponse {
    @SerializedName("current_page")
    private int currentPage;

    @SerializedName("vendors")
    private ArrayList<VendorItem> vendorsList;

    /**
     * The banner and filter fields are package-private, but Gson fills fields whatever their
     * access, so they are still mapped.
     */
    @SerializedName("banners")
    ArrayList<BannerResponse> bannersList;

    @SerializedName("filters")
    ArrayList<FilterItem> filterItemsList;

    @SerializedName("total")
    private int total;

    @SerializedName("has_more_page")
    private boolean hasMorePage;

    public ArrayList<BannerResponse> getBannersList() {
        return bannersList;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public ArrayList<FilterItem> getFilterItemsList() {
        return filterItemsList;
    }

    public int getTotal() {
        return total;
    }

    public ArrayList<VendorItem> getVendors() {
        return vendorsList;
    }

    public boolean isHasMorePage() {
        return hasMorePage;
    }
}
