/*
 * Gson-mapped full profile of one vendor. It covers contact and address fields, shop description
 * and photos, recent reviews, rating, opening hours, cuisines, a restaurant menu and a product
 * list. Nested objects and lists map to their own model types, so one response fills the whole
 * tree. The online flag is exposed both raw and as a boolean, the active flag only as a boolean,
 * and the veg flag only raw.
 */
package store.pocketmall.user.models;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class VendorDetail {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("is_active")
    private int isActive;

    @SerializedName("phone")
    private String vendorPhone;

    @SerializedName("shop_description")
    private String shopDescription;

    /**
     * Declared as List rather than ArrayList, unlike the other collections here. Each list is null
     * when its key is absent.
     */
    @SerializedName("shop_photos")
    private List<ShopPhotosItem> shopPhotos;

    @SerializedName("recent_reviews")
    private ArrayList<ReviewItem> reviewsList;

    @SerializedName("shop_address")
    private String shopAddress;

    @SerializedName("locality")
    private String locality;

    @SerializedName("pincode")
    private int pincode;

    @SerializedName("is_online")
    private int isOnline;

    @SerializedName("photo")
    private String photo;

    @SerializedName("rating")
    private RatingItem ratingItem;

    @SerializedName("is_veg")
    private int isVeg;

    @SerializedName("open_time")
    private String openTime;

    @SerializedName("close_time")
    private String closeTime;

    @SerializedName("cuisines")
    private String cuisines;

    /**
     * The JSON key is spelled restaurent_menu, and the annotation must keep that spelling or the
     * menu stays null.
     */
    @SerializedName("restaurent_menu")
    private ArrayList<RestaurantMenuItem> restaurantMenuList;

    @SerializedName("main_category")
    private int mainCategoryId;

    @SerializedName("products")
    private ArrayList<ProductItem> productsList;

    public String getCloseTime() {
        return closeTime;
    }

    public String getCuisines() {
        return cuisines;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the raw online flag; isOnline gives the same value as a boolean that is true only
     * for 1.
     */
    public int getIsOnline() {
        return isOnline;
    }

    /**
     * There is no boolean getter for the veg flag, so callers compare the raw integer themselves.
     */
    public int getIsVeg() {
        return isVeg;
    }

    public String getLocality() {
        return locality;
    }

    public int getMainCategoryId() {
        return mainCategoryId;
    }

    public String getName() {
        return name;
    }

    public String getOpenTime() {
        return openTime;
    }

    public String getPhoto() {
        return photo;
    }

    public int getPincode() {
        return pincode;
    }

    public ArrayList<ProductItem> getProductsList() {
        return productsList;
    }

    public RatingItem getRatingItem() {
        return ratingItem;
    }

    public ArrayList<RestaurantMenuItem> getRestaurantMenuList() {
        return restaurantMenuList;
    }

    public ArrayList<ReviewItem> getReviewsList() {
        return reviewsList;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public String getShopDescription() {
        return shopDescription;
    }

    public List<ShopPhotosItem> getShopPhotos() {
        return shopPhotos;
    }

    public String getVendorPhone() {
        return vendorPhone;
    }

    /**
     * True only for 1; a missing is_active key leaves 0 and reads as inactive.
     */
    public boolean isActive() {
        return isActive == 1;
    }

    public boolean isOnline() {
        return isOnline == 1;
    }
}
