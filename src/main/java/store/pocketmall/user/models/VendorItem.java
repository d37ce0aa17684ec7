/*
 * Vendor summary that Gson fills from a vendor list response and that passes between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel must handle the same fields
 * in the same order, since a Parcel carries no field names. CREATOR rebuilds instances through
 * that constructor. Nested rating and product entries travel as their own Parcelables. Setters let
 * callers build or adjust an instance outside deserialisation.
 */
package store.pocketmall.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class VendorItem implements Parcelable {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("locality")
    private String locality;

    @SerializedName("photo")
    private String photo;

    @SerializedName("open_time")
    private String openTime;

    @SerializedName("close_time")
    private String closeTime;

    @SerializedName("is_veg")
    private int isVeg;

    @SerializedName("is_online")
    private int isOnline;

    @SerializedName("cuisines")
    private String cuisines;

    @SerializedName("rating")
    private RatingItem ratingItem;

    @SerializedName("main_category")
    private int mainCategoryId;

    @SerializedName("products")
    private ArrayList<ProductItem> productsList;

    @SerializedName("vendor_shop_name")
    private String vendorShopName;

    /**
     * No-argument constructor for instances built by hand through the setters; Gson also uses such
     * a constructor when present.
     */
    public VendorItem() {
    }
    /**
     * Reads fields in the exact order writeToParcel writes them: id, four strings, two int flags,
     * cuisines, rating, category id, product list and finally shop name. A new field must go at
     * the same position in both methods.
     */
    public VendorItem(Parcel in) {
        id = in.readInt();
        name = in.readString();
        locality = in.readString();
        photo = in.readString();
        openTime = in.readString();
        closeTime = in.readString();
        isVeg = in.readInt();
        isOnline = in.readInt();
        cuisines = in.readString();
        // Uses RatingItem's class loader so the nested Parcelable's class can be found when
        // unparcelling.
        ratingItem = in.readParcelable(RatingItem.class.getClassLoader());
        mainCategoryId = in.readInt();
        // Builds a new ArrayList from the typed list written by writeTypedList, using
        // ProductItem's CREATOR for each element. A list written as null comes back as null.
        productsList = in.createTypedArrayList(ProductItem.CREATOR);
        vendorShopName = in.readString();
    }

    /**
     * Factory Android uses to recreate VendorItem objects and arrays from a Parcel.
     */
    public static final Creator<VendorItem> CREATOR = new Creator<VendorItem>() {
        @Override
        public VendorItem createFromParcel(Parcel in) {
            return new VendorItem(in);
        }

        @Override
        public VendorItem[] newArray(int size) {
            return new VendorItem[size];
        }
    };

    public String getCloseTime() {
        return closeTime;
    }

    public String getCuisines() {
        return cuisines;
    }

    public int getId() {
        return id;
    }

    public int getIsOnline() {
        return isOnline;
    }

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

    public ArrayList<ProductItem> getProductsList() {
        return productsList;
    }

    public RatingItem getRatingItem() {
        return ratingItem;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public void setCuisines(String cuisines) {
        this.cuisines = cuisines;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public void setIsVeg(int isVeg) {
        this.isVeg = isVeg;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public void setMainCategoryId(int mainCategoryId) {
        this.mainCategoryId = mainCategoryId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setProductsList(ArrayList<ProductItem> productsList) {
        this.productsList = productsList;
    }

    public void setRatingItem(RatingItem ratingItem) {
        this.ratingItem = ratingItem;
    }

    @Override
    public int describeContents() {
        // 0 because none of the written fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(locality);
        dest.writeString(photo);
        dest.writeString(openTime);
        dest.writeString(closeTime);
        dest.writeInt(isVeg);
        dest.writeInt(isOnline);
        dest.writeString(cuisines);
        // Passes the flags on so the nested rating is written with the same parcelling options.
        dest.writeParcelable(ratingItem, flags);
        dest.writeInt(mainCategoryId);
        // Writes the list size followed by each element, or a -1 marker for a null list, matching
        // createTypedArrayList on the read side.
        dest.writeTypedList(productsList);
        dest.writeString(vendorShopName);
    }
}
