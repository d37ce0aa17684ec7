/*
 * Gson-mapped wrapper around a single shop photo, exposing only its url string.
 */
package store.pocketmall.user.models;

import com.google.gson.annotations.SerializedName;

public class ShopPhotosItem {

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
