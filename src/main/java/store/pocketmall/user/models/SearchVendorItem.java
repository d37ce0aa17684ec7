/*
 * Gson-mapped entry for one vendor in a search result: id, name, shop name, photo string and the
 * id of its main category.
 */
package store.pocketmall.user.models;

import com.google.gson.annotations.SerializedName;

public class SearchVendorItem {

    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("shop_name")
    private String shopName;
    /**
     * The JSON key main_category holds an integer id, stored under a field name that says so.
     */
    @SerializedName("main_category")
    private int mainCategoryId;
    @SerializedName("photo")
    private String photo;

    public int getId() {
        return id;
    }

    public int getMainCategoryId() {
        return mainCategoryId;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getShopName() {
        return shopName;
    }
}
