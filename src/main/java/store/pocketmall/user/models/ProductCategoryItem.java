/*
 * Category with an id, a name and a level, filled by Gson and parcelable so Android can pass it
 * between components. The parcel holds id, name and level in that order in both directions.
 */
package store.pocketmall.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProductCategoryItem implements Parcelable {

    @SerializedName("id")
    int id;
    @SerializedName("name")
    String name;

    /**
     * Raw int as sent; nothing in this class interprets it.
     */
    @SerializedName("level")
    int level;

    /**
     * Gson uses this when building the object from JSON; the fields keep 0 and null until they are
     * filled.
     */
    public ProductCategoryItem() {

    }

    public ProductCategoryItem(Parcel in) {
        id = in.readInt();
        name = in.readString();
        level =in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public static final Creator<ProductCategoryItem> CREATOR = new Creator<ProductCategoryItem>() {
        @Override
        public ProductCategoryItem createFromParcel(Parcel in) {
            return new ProductCategoryItem(in);
        }

        @Override
        public ProductCategoryItem[] newArray(int size) {
            return new ProductCategoryItem[size];
        }
    };

    /**
     * Must mirror the Parcel constructor; swapping id and level, both ints, would mix them up
     * without any error.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(level);
    }
}
