/*
 * Holds one catalogue category as Gson parses it through the SerializedName keys, and carries it
 * between Android components as a Parcelable. The Parcel constructor must read the five fields in
 * the order writeToParcel writes them: id, parentId, name, photo, then isChild as one byte.
 * Adding, removing or reordering a field means changing both methods the same way, or every later
 * field is read from the wrong bytes.
 */
package store.pocketmall.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A catalogue category; isChild is true when it has sub-categories to choose from first.
 */
public class CategoryItem implements Parcelable {

    @SerializedName("id")
    private int id;

    @SerializedName("parent_id")
    private int parentId;

    @SerializedName("name")
    private String name;

    @SerializedName("photo")
    private String photo;

    @SerializedName("is_child")
    private boolean isChild;

    public CategoryItem() {
    }

    public CategoryItem(int id, int parentId, String name, String photo, boolean isChild) {
        this.id = id;
        this.parentId = parentId;
        this.name = name;
        this.photo = photo;
        this.isChild = isChild;
    }

    protected CategoryItem(Parcel in) {
        id = in.readInt();
        parentId = in.readInt();
        name = in.readString();
        photo = in.readString();
        // Any non-zero byte reads as true, and writeToParcel writes only 1 or 0, so the flag
        // survives a round trip.
        isChild = in.readByte() != 0;
    }

    /**
     * The platform calls createFromParcel to rebuild an item from the bytes writeToParcel
     * produced; newArray only allocates empty slots.
     */
    public static final Creator<CategoryItem> CREATOR = new Creator<CategoryItem>() {
        @Override
        public CategoryItem createFromParcel(Parcel in) {
            return new CategoryItem(in);
        }

        @Override
        public CategoryItem[] newArray(int size) {
            return new CategoryItem[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChild() {
        return isChild;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(parentId);
        dest.writeString(name);
        dest.writeString(photo);
        dest.writeByte((byte) (isChild ? 1 : 0));
    }
}
