/*
 * Describes one banner from the dashboard reply as parsed by Gson: an image, a display order, a
 * type, and the ids it points to. Only photo, resource id and type have setters, so display order
 * and vendor category id come solely from the JSON.
 */
package store.pocketmall.user.models;

import com.google.gson.annotations.SerializedName;

public class BannerResponse {
    @SerializedName("display_order")
    private int displayOrder;
    @SerializedName("photo")
    private String photo;
    @SerializedName("resource_id")
    private int resourceId;
    @SerializedName("type")
    private int type;
    @SerializedName("vendor_cat_id")
    private int vendorCategoryId;

    /**
     * Leaves all fields at their defaults until Gson or the setters fill them.
     */
    public BannerResponse() {

    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public String getPhoto() {
        return photo;
    }

    public int getResourceId() {
        return resourceId;
    }

    public int getType() {
        return type;
    }

    public int getVendorCategoryId() {
        return vendorCategoryId;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
