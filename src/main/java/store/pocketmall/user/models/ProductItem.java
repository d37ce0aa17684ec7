/*
 * Holds one product decoded by Gson from the JSON keys in its @SerializedName annotations.
 * Alongside the product itself it carries vendor details, variants, images, categories, extras, a
 * rating, reviews, FAQs, features and nested lists of other products and similar vendors, and it
 * can be passed between Android components as a Parcelable. The Parcel constructor, readFromParcel
 * and writeToParcel all walk one fixed field order, so all three must change together whenever a
 * field is added, removed or moved. After decoding, only the id, images, variants and the stock
 * flag have setters.
 */
package store.pocketmall.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class ProductItem implements Parcelable {

    @SerializedName("is_prescription")
    private int isPrescription;

    @SerializedName("is_active")
    private int isActive;

    /**
     * Exposed only as a boolean through isVendorActive, which treats exactly 1 as true.
     */
    @SerializedName("is_active_vendor")
    private int isActiveVendor;

    @SerializedName("additional_info")
    private String additionalInfo;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("id")
    private int id;

    @SerializedName("vendor_id")
    private int vendorId;

    @SerializedName("vendor_name")
    private String vendorName;

    @SerializedName("vendor_shop_name")
    private String vendorShopName;

    @SerializedName("open_time")
    private String openTime;

    @SerializedName("close_time")
    private String closeTime;

    /**
     * The JSON key is_online lands here. It is read raw through getIsVendorOnline and as a boolean
     * through isVendorOnline.
     */
    @SerializedName("is_online")
    private int isVendorOnline;

    /**
     * This list is replaced as a whole through setProductVariants. Each element also holds
     * client-side selection and quantity state that goes through the parcel.
     */
    @SerializedName("variants")
    private ArrayList<ProductVariantItem> productVariants;

    private boolean isOutOfStock = false;

    @SerializedName("images")
    private ArrayList<ImageItem> imageItems;

    @SerializedName("categories")
    private ArrayList<ProductCategoryItem> productCategoryItems;

    @SerializedName("brand")
    private String brand;

    @SerializedName("is_giftwrap")
    private int isGiftWrap;

    @SerializedName("extra")
    private ArrayList<ProductExtrasItem> extrasList;

    @SerializedName("rating")
    private RatingItem ratingItem;

    @SerializedName("recent_reviews")
    private ArrayList<ReviewItem> reviewsList;

    @SerializedName("is_veg")
    private int isVeg;

    @SerializedName("gst")
    private double gst;

    @SerializedName("hsn_number")
    private String hsnNumber;

    /**
     * These are full ProductItem objects, each with its own nested lists. Writing one product
     * therefore writes every nested product too, and the parcel grows with the depth of nesting.
     */
    @SerializedName("vendor_products")
    private ArrayList<ProductItem> otherProductsList;

    @SerializedName("similar_vendors")
    private ArrayList<VendorItem> similarVendorsList;

    @SerializedName("faqs")
    private ArrayList<FAQs> faqs;

    @SerializedName("features")
    private ArrayList<Feature> features;


    /**
     * Gson can use this no-argument constructor to create the object, which keeps the isOutOfStock
     * initializer before fields are set by reflection.
     */
    public ProductItem() {
    }

    /**
     * A Parcel carries no field names, so reads must follow writeToParcel exactly in order and
     * type. One mismatch shifts every later read and yields wrong values or an exception.
     */
    public ProductItem(Parcel in) {
        isPrescription = in.readInt();
        isActive = in.readInt();
        isActiveVendor = in.readInt();
        additionalInfo = in.readString();
        name = in.readString();
        description = in.readString();
        createdAt = in.readString();
        id = in.readInt();
        vendorId = in.readInt();
        vendorName = in.readString();
        vendorShopName = in.readString();
        openTime = in.readString();
        closeTime = in.readString();
        isVendorOnline = in.readInt();
        // A list written as null by writeTypedList comes back as null here, not as an empty list,
        // so callers must still check for null.
        productVariants = in.createTypedArrayList(ProductVariantItem.CREATOR);
        imageItems = in.createTypedArrayList(ImageItem.CREATOR);
        productCategoryItems = in.createTypedArrayList(ProductCategoryItem.CREATOR);
        brand = in.readString();
        isGiftWrap = in.readInt();
        extrasList = in.createTypedArrayList(ProductExtrasItem.CREATOR);
        // RatingItem's class loader is passed so the concrete class can be found. A rating written
        // as null reads back as null.
        ratingItem = in.readParcelable(RatingItem.class.getClassLoader());
        reviewsList = in.createTypedArrayList(ReviewItem.CREATOR);
        isVeg = in.readInt();
        gst = in.readDouble();
        hsnNumber = in.readString();
        // Nested products are rebuilt through this class's own CREATOR, which recurses into their
        // lists in turn.
        otherProductsList = in.createTypedArrayList(ProductItem.CREATOR);
        similarVendorsList = in.createTypedArrayList(VendorItem.CREATOR);
        faqs = in.createTypedArrayList(FAQs.CREATOR);
        features = in.createTypedArrayList(Feature.CREATOR);
        // The flag was stored as one byte, so any non-zero byte reads as true.
        isOutOfStock = in.readByte() != 0;
    }

    /**
     * Android looks up this static field to rebuild a ProductItem from a Parcel. It always builds
     * a fresh object through the Parcel constructor.
     */
    public static final Creator<ProductItem> CREATOR = new Creator<ProductItem>() {
        @Override
        public ProductItem createFromParcel(Parcel in) {
            return new ProductItem(in);
        }

        @Override
        public ProductItem[] newArray(int size) {
            return new ProductItem[size];
        }
    };

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public String getBrand() {
        return brand;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDescription() {
        return description;
    }

    public ArrayList<ProductExtrasItem> getExtrasList() {
        return extrasList;
    }

    public ArrayList<FAQs> getFaqs() {
        return faqs;
    }

    public ArrayList<Feature> getFeatures() {
        return features;
    }

    public double getGst() {
        return gst;
    }

    public String getHsnNumber() {
        return hsnNumber;
    }

    public int getId() {
        return id;
    }

    public ArrayList<ImageItem> getImageItems() {
        return imageItems;
    }

    public int getIsActive() {
        return isActive;
    }

    public int getIsGiftWrap() {
        return isGiftWrap;
    }

    public int getIsPrescription() {
        return isPrescription;
    }

    public int getIsVeg() {
        return isVeg;
    }

    public int getIsVendorOnline() {
        return isVendorOnline;
    }

    public String getName() {
        return name;
    }

    public String getOpenTime() {
        return openTime;
    }

    public ArrayList<ProductItem> getOtherProductsList() {
        return otherProductsList;
    }

    public ArrayList<ProductCategoryItem> getProductCategoryItems() {
        return productCategoryItems;
    }

    public ArrayList<ProductVariantItem> getProductVariants() {
        return productVariants;
    }

    public RatingItem getRatingItem() {
        return ratingItem;
    }

    public ArrayList<ReviewItem> getReviewsList() {
        return reviewsList;
    }

    public ArrayList<VendorItem> getSimilarVendorsList() {
        return similarVendorsList;
    }

    public int getVendorId() {
        return vendorId;
    }

    public String getVendorName() {
        return vendorName;
    }

    public String getVendorShopName() {
        return vendorShopName;
    }

    public boolean isOutOfStock() {
        return isOutOfStock;
    }

    /**
     * Only the exact value 1 counts as active: 1 gives true, while 0, 2 or any other number gives
     * false.
     */
    public boolean isVendorActive() {
        return isActiveVendor == 1;
    }

    /**
     * Applies the same exact-1 rule as isVendorActive to the is_online value.
     */
    public boolean isVendorOnline() {
        return isVendorOnline == 1;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Refills this existing instance in the same order as the Parcel constructor. CREATOR does not
     * call it, so any change to the field order must be made here, in the constructor and in
     * writeToParcel alike.
     */
    public void readFromParcel(Parcel in) {
        isPrescription = in.readInt();
        isActive = in.readInt();
        isActiveVendor = in.readInt();
        additionalInfo = in.readString();
        name = in.readString();
        description = in.readString();
        createdAt = in.readString();
        id = in.readInt();
        vendorId = in.readInt();
        vendorName = in.readString();
        vendorShopName = in.readString();
        openTime = in.readString();
        closeTime = in.readString();
        isVendorOnline = in.readInt();
        productVariants = in.createTypedArrayList(ProductVariantItem.CREATOR);
        imageItems = in.createTypedArrayList(ImageItem.CREATOR);
        productCategoryItems = in.createTypedArrayList(ProductCategoryItem.CREATOR);
        brand = in.readString();
        isGiftWrap = in.readInt();
        extrasList = in.createTypedArrayList(ProductExtrasItem.CREATOR);
        ratingItem = in.readParcelable(RatingItem.class.getClassLoader());
        reviewsList = in.createTypedArrayList(ReviewItem.CREATOR);
        isVeg=in.readInt();
        gst=in.readDouble();
        hsnNumber=in.readString();
        otherProductsList=in.createTypedArrayList(ProductItem.CREATOR);
        similarVendorsList=in.createTypedArrayList(VendorItem.CREATOR);
        faqs=in.createTypedArrayList(FAQs.CREATOR);
        features=in.createTypedArrayList(Feature.CREATOR);
        isOutOfStock=in.readByte()!=0;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Stores the given list reference as is, so later changes to that list show through this
     * product.
     */
    public void setImageItems(ArrayList<ImageItem> imageItems) {
        this.imageItems = imageItems;
    }

    /**
     * Sets the client-side stock flag. Because writeToParcel writes it, the value survives a
     * parcel round trip.
     */
    public void setOutOfStock(boolean outOfStock) {
        isOutOfStock = outOfStock;
    }

    public void setProductVariants(ArrayList<ProductVariantItem> productVariants) {
        this.productVariants = productVariants;
    }

    /**
     * Writes fields in the order both readers expect. The flags value i is forwarded only to the
     * nested RatingItem.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(isPrescription);
        parcel.writeInt(isActive);
        parcel.writeInt(isActiveVendor);
        parcel.writeString(additionalInfo);
        parcel.writeString(name);
        parcel.writeString(description);
        parcel.writeString(createdAt);
        parcel.writeInt(id);
        parcel.writeInt(vendorId);
        parcel.writeString(vendorName);
        parcel.writeString(vendorShopName);
        parcel.writeString(openTime);
        parcel.writeString(closeTime);
        parcel.writeInt(isVendorOnline);
        // For a null list, writeTypedList writes a marker that the reader turns back into null.
        parcel.writeTypedList(productVariants);
        parcel.writeTypedList(imageItems);
        parcel.writeTypedList(productCategoryItems);
        parcel.writeString(brand);
        parcel.writeInt(isGiftWrap);
        parcel.writeTypedList(extrasList);
        // Writes the rating as a single Parcelable, or a null marker if it is absent.
        parcel.writeParcelable(ratingItem, i);
        parcel.writeTypedList(reviewsList);
        parcel.writeInt(isVeg);
        parcel.writeDouble(gst);
        parcel.writeString(hsnNumber);
        parcel.writeTypedList(otherProductsList);
        parcel.writeTypedList(similarVendorsList);
        parcel.writeTypedList(faqs);
        parcel.writeTypedList(features);
        // The boolean goes as one byte, 1 or 0, and is read last on the other side.
        parcel.writeByte((byte) (isOutOfStock ? 1 : 0));
    }
}
