package store.pocketmall.user.models;

import java.util.ArrayList;

import n5.b;

/**
 * One page of vendors, plus banners and filters. bannersList and filterItemsList are
 * package-private, unlike the other fields, so same-package code can reach them directly.
 */
public class VendorListResponse {
    @b("current_page")
    private int currentPage;

    @b("vendors")
    private ArrayList<VendorItem> vendorsList;

    @b("banners")
    ArrayList<BannerResponse> bannersList;

    @b("filters")
    ArrayList<FilterItem> filterItemsList;

    @b("total")
    private int total;

    @b("has_more_page")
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

    /**
     * The getter name differs from the field vendorsList. The list is never initialised here, so
     * it may be null.
     */
    public ArrayList<VendorItem> getVendors() {
        return vendorsList;
    }

    public boolean isHasMorePage() {
        return hasMorePage;
    }
}
