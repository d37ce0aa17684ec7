package store.pocketmall.user.models;

import n5.b;

/**
 * One vendor search hit. mainCategoryId is a plain int, so an unset value reads as 0.
 */
public class SearchVendorItem {

    @b("id")
    private int id;
    @b("name")
    private String name;
    @b("shop_name")
    private String shopName;
    @b("main_category")
    private int mainCategoryId;
    @b("photo")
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
