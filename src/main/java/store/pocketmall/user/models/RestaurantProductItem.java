/*
 * Holds a product as listed in a restaurant menu, decoded by Gson and carried in Parcels: name,
 * texts, a veg flag, variants, images, extras, time slots as ProductTime entries and a nested
 * RatingItem. Lists travel as typed lists that may be null, and the rating travels as a single
 * Parcelable that may be null. The Parcel constructor and writeToParcel share one field order that
 * must stay matched.
 */
package store.pocketmall.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class RestaurantProductItem implements Parcelable {

    @SerializedName("additional_info")
    private String additionalInfo;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    @SerializedName("id")
    private int id;

    @SerializedName("is_veg")
    private int isVeg;

    @SerializedName("variants")
    private ArrayList<ProductVariantItem> productVariants;

    @SerializedName("images")
    private ArrayList<ImageItem> imageItems;

    @SerializedName("extra")
    private ArrayList<ProductExtrasItem> extrasList;

    /**
     * Filled from the JSON key times. Each entry keeps its start and end as raw strings.
     */
    @SerializedName("times")
    private ArrayList<ProductTime> timingList;

    @SerializedName("rating")
    private RatingItem rating;

    public RestaurantProductItem() {
    }

    /**
     * Reads the strings, the two ints, the four typed lists and then the rating, exactly as
     * writeToParcel writes them. Any change in order shifts every later read.
     */
    public RestaurantProductItem(Parcel in) {
        additionalInfo = in.readString();
        name = in.readString();
        description = in.readString();
        id = in.readInt();
        isVeg = in.readInt();
        productVariants = in.createTypedArrayList(ProductVariantItem.CREATOR);
        imageItems = in.createTypedArrayList(ImageItem.CREATOR);
        extrasList = in.createTypedArrayList(ProductExtrasItem.CREATOR);
        timingList = in.createTypedArrayList(ProductTime.CREATOR);
        // RatingItem's class loader lets the rating be rebuilt. A rating written as null reads
        // back as null.
        rating = in.readParcelable(RatingItem.class.getClassLoader());
    }

    public static final Creator<RestaurantProductItem> CREATOR = new Creator<RestaurantProductItem>() {
        @Override
        public RestaurantProductItem createFromParcel(Parcel in) {
            return new RestaurantProductItem(in);
        }

        @Override
        public RestaurantProductItem[] newArray(int size) {
            return new RestaurantProductItem[size];
        }
    };

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public String getDescription() {
        return description;
    }

    public ArrayList<ProductExtrasItem> getExtrasList() {
        return extrasList;
    }

    public int getId() {
        return id;
    }

    public ArrayList<ImageItem> getImageItems() {
        return imageItems;
    }

    public int getIsVeg() {
        return isVeg;
    }

    public String getName() {
        return name;
    }

    public ArrayList<ProductVariantItem> getProductVariants() {
        return productVariants;
    }

    public RatingItem getRating() {
        return rating;
    }

    public ArrayList<ProductTime> getTimingList() {
        return timingList;
    }

    /**
     * Overwrites the decoded id, and writeToParcel then sends the new value.
     */
    public void setId(int id) {
        this.id = id;
    }
    /**
     * Overwrites the decoded name. No check is made, so null is accepted and written to the parcel
     * as a null string.
     */
    public void setName(String name){
        this.name=name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(additionalInfo);
        parcel.writeString(name);
        parcel.writeString(description);
        parcel.writeInt(id);
        parcel.writeInt(isVeg);
        parcel.writeTypedList(productVariants);
        parcel.writeTypedList(imageItems);
        parcel.writeTypedList(extrasList);
        parcel.writeTypedList(timingList);
        // The rating is written last, with the flags i passed through, and it is the last value
        // the constructor reads.
        parcel.writeParcelable(rating, i);
    }
}
