/*
 * Groups the products of one menu category under the category's id and name, as decoded by Gson
 * and passable in a Parcel. Writing a menu item writes each RestaurantProductItem in full through
 * its own writeToParcel, and reading one rebuilds them through that class's CREATOR.
 */
package store.pocketmall.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class RestaurantMenuItem implements Parcelable {

    @SerializedName("category_id")
    private int categoryId;

    @SerializedName("category_name")
    private String categoryName;

    /**
     * The list has no access modifier, so other classes in this package can read or replace it
     * directly instead of going through getProductsList.
     */
    @SerializedName("products")
    ArrayList<RestaurantProductItem> productsList;

    public RestaurantMenuItem() {
    }

    /**
     * Reads in the order writeToParcel writes: the id int, the name string and then the product
     * list, which may come back null.
     */
    public RestaurantMenuItem(Parcel in) {
        categoryId = in.readInt();
        categoryName = in.readString();
        productsList = in.createTypedArrayList(RestaurantProductItem.CREATOR);
    }

    public static final Creator<RestaurantMenuItem> CREATOR = new Creator<RestaurantMenuItem>() {
        @Override
        public RestaurantMenuItem createFromParcel(Parcel in) {
            return new RestaurantMenuItem(in);
        }

        @Override
        public RestaurantMenuItem[] newArray(int size) {
            return new RestaurantMenuItem[size];
        }
    };

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public ArrayList<RestaurantProductItem> getProductsList() {
        return productsList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(categoryId);
        parcel.writeString(categoryName);
        parcel.writeTypedList(productsList);
    }
}
