package store.pocketmall.user.models;

import java.util.ArrayList;

import n5.b;

/**
 * One product search hit, tied to its vendor by vendorId. The lists are never initialised here, so
 * they may be null and need a check before iterating.
 */
public class SearchProductItem {

    @b("categories")
    private ArrayList<CategoryItem> categoryItems;

    @b("id")
    private int id;

    @b("images")
    private ArrayList<ImageItem> imageItems;

    @b("name")
    private String name;

    @b("shop_name")
    private String shopName;

    @b("vendor_id")
    private int vendorId;

    public ArrayList<CategoryItem> getCategoryItems() {
        return categoryItems;
    }

    public int getId() {
        return id;
    }

    public ArrayList<ImageItem> getImageItems() {
        return imageItems;
    }

    public String getName() {
        return name;
    }

    public String getShopName() {
        return shopName;
    }

    public int getVendorId() {
        return vendorId;
    }
}
