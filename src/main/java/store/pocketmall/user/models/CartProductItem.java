/*
 * Represents one line in the shopping cart: the product and its chosen variant, prices and
 * charges, the quantity, and flags that the server sends as ints or booleans. Gson fills the
 * annotated fields from JSON. The Parcel constructor, readFromParcel and writeToParcel handle all
 * twenty-six fields in one shared order; the image list and the nested CartExtras are written
 * through their own Parcelable support. After parsing, only quantity, gift wrap, validity and
 * matterToBeWritten can be changed, each through its setter.
 */
package store.pocketmall.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class CartProductItem implements Parcelable {

    @SerializedName("id")
    private int id;
    @SerializedName("variant_id")
    private int variantId;
    @SerializedName("vendor_id")
    private int vendorId;
    /**
     * The JSON key photo holds an array of image objects here, not the single string that other
     * models map it to.
     */
    @SerializedName("photo")
    private ArrayList<ImageItem> imageItemsList;
    @SerializedName("name")
    private String name;
    @SerializedName("brand")
    private String brand;
    @SerializedName("variant_name")
    private String variantName;
    @SerializedName("capacity")
    private double capacity;
    @SerializedName("unit")
    private String unit;
    /**
     * price and old_price are kept as separate doubles; no getter compares them or works out a
     * difference.
     */
    @SerializedName("price")
    private double price;
    @SerializedName("old_price")
    private double oldPrice;
    @SerializedName("gst")
    private double gst;
    @SerializedName("gst_percentage")
    private double GSTPercentage;
    /**
     * is_prescription, is_giftwrap and is_qty_manage arrive as ints, and their getters return
     * those raw ints without turning them into booleans.
     */
    @SerializedName("is_prescription")
    private int isPrescription;
    @SerializedName("is_giftwrap")
    private int isGiftWrap;
    @SerializedName("additional_charges")
    private double additionalCharges;
    @SerializedName("additional_charges_description")
    private String additionalChargesDescription;
    @SerializedName("qty")
    private int quantity;
    @SerializedName("delivery_charge")
    private double deliveryCharges;
    /**
     * Unlike the int flags above, is_valid is read as a JSON boolean.
     */
    @SerializedName("is_valid")
    private boolean isValid;
    @SerializedName("message")
    private String message;
    @SerializedName("extra")
    private CartExtras cartExtras;
    @SerializedName("is_qty_manage")
    private int isQtyManage;
    @SerializedName("packing_charge")
    private double packing_charge;
    /**
     * variant_qty and qty are separate JSON keys held in separate fields, and nothing here relates
     * one to the other.
     */
    @SerializedName("variant_qty")
    private int variantAvailableQty;
    /**
     * Has no SerializedName, so Gson can fill it only from a JSON key spelled matterToBeWritten.
     * Otherwise it stays null until setMatterToBeWritten is called, and it is carried through the
     * Parcel like every other field.
     */
    private String matterToBeWritten;

    public CartProductItem() {

    }

    /**
     * Reads the fields in the exact order writeToParcel writes them. The image list is rebuilt
     * with ImageItem.CREATOR, and the extras are read with the class loader of CartExtras, which
     * readParcelable needs to find that class.
     */
    public CartProductItem(Parcel in) {
        id = in.readInt();
        variantId = in.readInt();
        vendorId = in.readInt();
        imageItemsList = in.createTypedArrayList(ImageItem.CREATOR);
        name = in.readString();
        brand = in.readString();
        variantName = in.readString();
        capacity = in.readDouble();
        unit = in.readString();
        price = in.readDouble();
        oldPrice = in.readDouble();
        gst = in.readDouble();
        GSTPercentage = in.readDouble();
        isPrescription = in.readInt();
        isGiftWrap = in.readInt();
        additionalCharges = in.readDouble();
        additionalChargesDescription = in.readString();
        quantity = in.readInt();
        deliveryCharges = in.readDouble();
        isValid = in.readByte() != 0;
        message = in.readString();
        // readParcelable first reads the class name that writeParcelable stored and then uses that
        // class's CREATOR; a null cartExtras round-trips as null.
        cartExtras = in.readParcelable(CartExtras.class.getClassLoader());
        isQtyManage = in.readInt();
        packing_charge = in.readDouble();
        variantAvailableQty = in.readInt();
        matterToBeWritten = in.readString();
    }

    public static final Creator<CartProductItem> CREATOR = new Creator<CartProductItem>() {
        @Override
        public CartProductItem createFromParcel(Parcel in) {
            return new CartProductItem(in);
        }

        @Override
        public CartProductItem[] newArray(int size) {
            return new CartProductItem[size];
        }
    };

    public double getAdditionalCharges() {
        return additionalCharges;
    }

    public String getAdditionalChargesDescription() {
        return additionalChargesDescription;
    }

    public String getBrand() {
        return brand;
    }

    public double getCapacity() {
        return capacity;
    }

    public CartExtras getCartExtras() {
        return cartExtras;
    }

    public double getDeliveryCharges() {
        return deliveryCharges;
    }

    public double getGSTPercentage() {
        return GSTPercentage;
    }

    public double getGst() {
        return gst;
    }

    public int getId() {
        return id;
    }

    public ArrayList<ImageItem> getImageItemsList() {
        return imageItemsList;
    }

    public int getIsGiftWrap() {
        return isGiftWrap;
    }

    public int getIsPrescription() {
        return isPrescription;
    }

    public int getIsQtyManage() {
        return isQtyManage;
    }

    public String getMatterToBeWritten() {
        return matterToBeWritten;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public double getOldPrice() {
        return oldPrice;
    }

    public double getPackingCharge() {
        return packing_charge;
    }

    public double getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getUnit() {
        return unit;
    }

    public int getVariantAvailableQty() {
        return variantAvailableQty;
    }

    public int getVariantId() {
        return variantId;
    }

    public String getVariantName() {
        return variantName;
    }

    public int getVendorId() {
        return vendorId;
    }

    public boolean isValid() {
        return isValid;
    }

    public void setIsGiftWrap(int isGiftWrap) {
        this.isGiftWrap = isGiftWrap;
    }

    public void setMatterToBeWritten(String matterToBeWritten) {
        this.matterToBeWritten = matterToBeWritten;
    }

    /**
     * No bounds are checked, so zero or negative values are stored as given, and
     * variantAvailableQty is not consulted.
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order and types here define the parcel layout. Adding, removing or reordering a
     * field needs the same change in the Parcel constructor and in readFromParcel, or every later
     * field is read from the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(variantId);
        dest.writeInt(vendorId);
        dest.writeTypedList(imageItemsList);
        dest.writeString(name);
        dest.writeString(brand);
        dest.writeString(variantName);
        dest.writeDouble(capacity);
        dest.writeString(unit);
        dest.writeDouble(price);
        dest.writeDouble(oldPrice);
        dest.writeDouble(gst);
        dest.writeDouble(GSTPercentage);
        dest.writeInt(isPrescription);
        dest.writeInt(isGiftWrap);
        dest.writeDouble(additionalCharges);
        dest.writeString(additionalChargesDescription);
        dest.writeInt(quantity);
        dest.writeDouble(deliveryCharges);
        // The boolean is written as a single byte, 1 or 0.
        dest.writeByte((byte) (isValid ? 1 : 0));
        dest.writeString(message);
        // The flags are passed on, so the nested CartExtras is written with the same write flags
        // as this object.
        dest.writeParcelable(cartExtras, flags);
        dest.writeInt(isQtyManage);
        dest.writeDouble(packing_charge);
        dest.writeInt(variantAvailableQty);
        dest.writeString(matterToBeWritten);
    }

    /**
     * Refills this existing object from a Parcel, and must mirror writeToParcel exactly as the
     * constructor does.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readInt();
        this.variantId = source.readInt();
        this.vendorId = source.readInt();
        this.imageItemsList = source.createTypedArrayList(ImageItem.CREATOR);
        this.name = source.readString();
        this.brand = source.readString();
        this.variantName = source.readString();
        this.capacity = source.readDouble();
        this.unit = source.readString();
        this.price = source.readDouble();
        this.oldPrice = source.readDouble();
        this.gst = source.readDouble();
        this.GSTPercentage = source.readDouble();
        this.isPrescription = source.readInt();
        this.isGiftWrap = source.readInt();
        this.additionalCharges = source.readDouble();
        this.additionalChargesDescription = source.readString();
        this.quantity = source.readInt();
        this.deliveryCharges = source.readDouble();
        this.isValid = source.readByte() != 0;
        this.message = source.readString();
        this.cartExtras = source.readParcelable(CartExtras.class.getClassLoader());
        this.isQtyManage = source.readInt();
        this.packing_charge = source.readDouble();
        this.variantAvailableQty = source.readInt();
        this.matterToBeWritten = source.readString();
    }
}
