/*
 * Describes one product line inside an order as Gson parses it: identifiers, name and variant,
 * capacity with unit, quantity, price, tax and charge amounts, a gift-wrap flag, a note, images,
 * extras and an optional review. Amounts are taken as the server sends them; no getter derives one
 * value from another. Only the review can be replaced after parsing, through setReview.
 */
package store.pocketmall.user.models;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class OrderProductItem {

    /**
     * Read from the id key, separately from productId, which comes from product_id.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("product_id")
    private int productId;
    @SerializedName("resource_id")
    private int resourceId;
    @SerializedName("name")
    private String name;
    @SerializedName("variant_name")
    private String variantName;
    /**
     * A double paired with the unit string; the class does not combine them into one label.
     */
    @SerializedName("capacity")
    private double capacity;
    @SerializedName("unit")
    private String unit;
    @SerializedName("qty")
    private int qty;
    @SerializedName("price")
    private double price;
    /**
     * gst holds an amount and gst_percentage a rate, both from the JSON; neither is derived from
     * the other here.
     */
    @SerializedName("gst")
    private double gst;
    @SerializedName("packing_charge")
    private double packing_charge;
    @SerializedName("additional_charges")
    private double additionalCharges;
    /**
     * Text that goes with additionalCharges; either may be absent while the other is present.
     */
    @SerializedName("additional_charges_description")
    private String additionalChargesDescription;
    @SerializedName("gst_percentage")
    private double gst_percentage;
    /**
     * Taken as sent; it is not recomputed from qty, price and charges.
     */
    @SerializedName("total_amount")
    private double totalAmount;
    /**
     * Raw int flag with no boolean helper, so callers compare the value themselves.
     */
    @SerializedName("is_giftwrap")
    private int isGiftWrap;
    @SerializedName("note")
    private String note;
    /**
     * Null when the images key is absent.
     */
    @SerializedName("images")
    private ArrayList<ImageItem> imagesList;
    /**
     * Null when the extra key is absent; each entry is an OrderExtrasItem with its own qty and
     * total.
     */
    @SerializedName("extra")
    private ArrayList<OrderExtrasItem> extrasList;
    /**
     * Null when the line has no review; setReview replaces it in place.
     */
    @SerializedName("review")
    private ReviewItem review;

    public double getAdditionalCharges() {
        return additionalCharges;
    }

    public String getAdditionalChargesDescription() {
        return additionalChargesDescription;
    }

    public double getCapacity() {
        return capacity;
    }

    public ArrayList<OrderExtrasItem> getExtrasList() {
        return extrasList;
    }

    public double getGst() {
        return gst;
    }

    public double getGstPercentage() {
        return gst_percentage;
    }

    public int getId() {
        return id;
    }

    public ArrayList<ImageItem> getImagesList() {
        return imagesList;
    }

    public int getIsGiftWrap() {
        return isGiftWrap;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    public double getPackingCharge() {
        return packing_charge;
    }

    public double getPrice() {
        return price;
    }

    public int getProductId() {
        return productId;
    }

    public int getQty() {
        return qty;
    }

    public int getResourceId() {
        return resourceId;
    }

    public ReviewItem getReview() {
        return review;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public String getUnit() {
        return unit;
    }

    public String getVariantName() {
        return variantName;
    }

    public void setReview(ReviewItem review) {
        this.review = review;
    }
}
