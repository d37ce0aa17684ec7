/*
 * Holds one purchasable variant of a product: unit, name, prices, additional charges with their
 * description, capacity, an active flag and stock fields, all from JSON. Two more fields are set
 * only on the client, isSelected and variantQuantity. All thirteen fields travel through the
 * parcel in one fixed order, so the Parcel constructor and writeToParcel must change together.
 */
package store.pocketmall.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProductVariantItem implements Parcelable {

    @SerializedName("unit")
    private String unit;

    @SerializedName("name")
    private String name;

    @SerializedName("additional_charges_description")
    private String additionalChargesDescription;

    @SerializedName("is_active")
    private int isActive;

    @SerializedName("additional_charges")
    private double additionalCharges;

    @SerializedName("price")
    private double price;

    @SerializedName("old_price")
    private double oldPrice;

    @SerializedName("id")
    private int id;

    @SerializedName("capacity")
    private double capacity;

    @SerializedName("is_qty_manage")
    private int isQtyManage;

    /**
     * Filled from the JSON key qty. This is separate from variantQuantity, which holds the amount
     * set on the client through setVariantQuantity.
     */
    @SerializedName("qty")
    private int availableQty;

    private boolean isSelected;

    /**
     * Holds the client-side quantity. It stays 0 until setVariantQuantity is called and is carried
     * through the parcel as the last int.
     */
    private int variantQuantity;

    public ProductVariantItem() {
    }

    /**
     * Reads the three strings, then the int and double fields, then the selection byte and the
     * client quantity, in the same order writeToParcel uses.
     */
    public ProductVariantItem(Parcel in) {
        unit = in.readString();
        name = in.readString();
        additionalChargesDescription = in.readString();
        isActive = in.readInt();
        additionalCharges = in.readDouble();
        price = in.readDouble();
        oldPrice = in.readDouble();
        id = in.readInt();
        capacity = in.readDouble();
        isQtyManage = in.readInt();
        availableQty = in.readInt();
        // Any non-zero byte reads as selected, matching the 1 or 0 written by writeToParcel.
        isSelected = in.readByte() != 0;
        variantQuantity = in.readInt();
    }

    public static final Creator<ProductVariantItem> CREATOR = new Creator<ProductVariantItem>() {
        @Override
        public ProductVariantItem createFromParcel(Parcel in) {
            return new ProductVariantItem(in);
        }

        @Override
        public ProductVariantItem[] newArray(int size) {
            return new ProductVariantItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public double getAdditionalCharges() {
        return additionalCharges;
    }

    public String getAdditionalChargesDescription() {
        return additionalChargesDescription;
    }

    public int getAvailableQty() {
        return availableQty;
    }

    public double getCapacity() {
        return capacity;
    }

    public int getId() {
        return id;
    }

    public int getIsActive() {
        return isActive;
    }

    public int getIsQtyManage() {
        return isQtyManage;
    }

    public String getName() {
        return name;
    }

    public double getOldPrice() {
        return oldPrice;
    }

    public double getPrice() {
        return price;
    }

    public String getUnit() {
        return unit;
    }

    public int getVariantQuantity() {
        return variantQuantity;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(unit);
        parcel.writeString(name);
        parcel.writeString(additionalChargesDescription);
        parcel.writeInt(isActive);
        parcel.writeDouble(additionalCharges);
        parcel.writeDouble(price);
        parcel.writeDouble(oldPrice);
        parcel.writeInt(id);
        parcel.writeDouble(capacity);
        parcel.writeInt(isQtyManage);
        parcel.writeInt(availableQty);
        // The boolean is written as one byte, 1 for selected and 0 otherwise.
        parcel.writeByte((byte) (isSelected ? 1 : 0));
        parcel.writeInt(variantQuantity);
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * There is no bounds check, so any int is stored as given, including a negative value or one
     * above availableQty.
     */
    public void setVariantQuantity(int variantQuantity) {
        this.variantQuantity = variantQuantity;
    }
}
