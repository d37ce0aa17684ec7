/*
 * Holds a validity flag and a list of add-on items for a cart line. It is parceled so it can
 * travel nested inside CartProductItem.
 */
package store.pocketmall.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class CartExtras implements Parcelable {

    @SerializedName("is_valid")
    private boolean isValid;
    @SerializedName("add_on")
    private ArrayList<ProductExtrasItem> addOns;

    public CartExtras() {

    }

    public CartExtras(Parcel in) {
        isValid = in.readByte() != 0;
        // createTypedArrayList pairs with writeTypedList below, so a null list written there reads
        // back as null rather than as an empty list.
        addOns = in.createTypedArrayList(ProductExtrasItem.CREATOR);
    }

    public static final Creator<CartExtras> CREATOR = new Creator<CartExtras>() {
        @Override
        public CartExtras createFromParcel(Parcel in) {
            return new CartExtras(in);
        }

        @Override
        public CartExtras[] newArray(int size) {
            return new CartExtras[size];
        }
    };

    public ArrayList<ProductExtrasItem> getAddOns() {
        return addOns;
    }

    public boolean isValid() {
        return isValid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is stored as a byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        dest.writeByte((byte) (isValid ? 1 : 0));
        dest.writeTypedList(addOns);
    }
}
