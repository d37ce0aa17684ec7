/*
 * One optional extra for a product: id, name, price, quantity, a validity flag and a message from
 * the JSON, plus a local isSelected flag. The object is parcelable so Android can pass it between
 * components, and PrefCartItem writes and reads its extras through this class. Only qty and
 * isSelected can change after parsing. toString returns the name.
 */
package store.pocketmall.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProductExtrasItem implements Parcelable {

    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("price")
    private double price;
    @SerializedName("qty")
    private int qty;
    /**
     * isValid and message are parsed independently; nothing here ties one to the other.
     */
    @SerializedName("is_valid")
    private boolean isValid;
    @SerializedName("message")
    private String message;

    /**
     * Has no SerializedName, so Gson matches it only to a JSON key spelled isSelected; it is kept
     * through parceling, unlike the parsed fields of the other models, which have no parcel
     * support.
     */
    private boolean isSelected;

    public ProductExtrasItem() {

    }

    /**
     * Reads in the same order writeToParcel writes: name, price, id, qty, isValid, message,
     * isSelected.
     */
    public ProductExtrasItem(Parcel in) {
        name = in.readString();
        price = in.readDouble();
        id = in.readInt();
        qty = in.readInt();
        // Booleans travel as one byte: a nonzero byte reads as true, matching the 1 or 0 written.
        isValid = in.readByte() != 0;
        message = in.readString();
        isSelected = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public int getQty() {
        return qty;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isValid() {
        return isValid;
    }

    /**
     * qty can change after parsing while price stays as parsed, so any total such as 2 times 15.0
     * is worked out by the caller.
     */
    public void setQty(int qty) {
        this.qty = qty;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Returns only the name, so a null name yields null, and printing a list of extras gives their
     * names, for example [Cheese, Sauce].
     */
    @Override
    public String toString() {
        return this.name;
    }

    public static final Creator<ProductExtrasItem> CREATOR = new Creator<ProductExtrasItem>() {
        @Override
        public ProductExtrasItem createFromParcel(Parcel in) {
            return new ProductExtrasItem(in);
        }

        @Override
        public ProductExtrasItem[] newArray(int size) {
            return new ProductExtrasItem[size];
        }
    };

    /**
     * Must mirror the Parcel constructor field for field; adding a field means writing it here and
     * reading it there at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeDouble(price);
        dest.writeInt(id);
        dest.writeInt(qty);
        dest.writeByte((byte) (isValid ? 1 : 0));
        dest.writeString(message);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }
}
