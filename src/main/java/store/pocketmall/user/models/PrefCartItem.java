/*
 * Cart entry identified by product, variant and vendor ids, with a mutable quantity and a list of
 * chosen extras. It implements Parcelable so Android can pass it between components: writeToParcel
 * and the Parcel constructor must handle the fields in exactly the same order. The extras are
 * written and read through ProductExtrasItem's own parceling and CREATOR.
 */
package store.pocketmall.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PrefCartItem implements Parcelable {

    /**
     * The three ids are final, so another product, variant or vendor needs a new instance; only
     * quantity and extras change.
     */
    private final int productId;
    private final int variantId;
    private final int vendorId;

    private int quantity;

    /**
     * Stores the list reference passed in, not a copy, so later changes the caller makes to that
     * list show here.
     */
    private ArrayList<ProductExtrasItem> extrasList;

    public PrefCartItem(int productId, int variantId, int vendorId, int quantity, ArrayList<ProductExtrasItem> extrasList) {
        this.productId = productId;
        this.variantId = variantId;
        this.vendorId = vendorId;
        this.quantity = quantity;
        this.extrasList = extrasList;
    }

    /**
     * Reads productId, variantId, quantity, vendorId, then the extras, which matches
     * writeToParcel; quantity comes before vendorId here, unlike the constructor's argument order.
     */
    public PrefCartItem(Parcel in) {
        productId = in.readInt();
        variantId = in.readInt();
        quantity = in.readInt();
        vendorId = in.readInt();
        // A null list written by writeTypedList comes back as null rather than as an empty list.
        extrasList = in.createTypedArrayList(ProductExtrasItem.CREATOR);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    public ArrayList<ProductExtrasItem> getExtrasList() {
        return extrasList;
    }

    public int getProductId() {
        return productId;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getVariantId() {
        return variantId;
    }

    public int getVendorId() {
        return vendorId;
    }

    public void setExtrasList(ArrayList<ProductExtrasItem> extrasList) {
        this.extrasList = extrasList;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public static final Creator<PrefCartItem> CREATOR = new Creator<PrefCartItem>() {
        @Override
        public PrefCartItem createFromParcel(Parcel in) {
            return new PrefCartItem(in);
        }

        @Override
        public PrefCartItem[] newArray(int size) {
            return new PrefCartItem[size];
        }
    };

    /**
     * Any added field must be written here and read in the Parcel constructor at the same
     * position; otherwise every later value shifts, and with four ints in a row a mismatch gives
     * wrong numbers without an error.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(productId);
        dest.writeInt(variantId);
        dest.writeInt(quantity);
        dest.writeInt(vendorId);
        dest.writeTypedList(extrasList);
    }
}
