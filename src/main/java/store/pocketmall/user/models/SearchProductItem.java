/*
 * Gson-mapped entry for one product in a search result, carrying its id, name, the owning vendor's
 * id and shop name, and nested lists of category and image entries.
 */
package store.pocketmall.user.models;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class SearchProductItem {

    /**
     * Stays null when the JSON lacks the key, so callers going through categories or images must
     * expect null as well as an empty list.
     */
    @SerializedName("categories")
    private ArrayList<CategoryItem> categoryItems;

    @SerializedName("id")
    private int id;

    @SerializedName("images")
    private ArrayList<ImageItem> imageItems;

    @SerializedName("name")
    private String name;

    @SerializedName("shop_name")
    private String shopName;

    @SerializedName("vendor_id")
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
