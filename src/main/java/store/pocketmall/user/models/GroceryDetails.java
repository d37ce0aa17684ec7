/*
 * Maps the photo and name JSON keys to private fields.
 */
package store.pocketmall.user.models;

import com.google.gson.annotations.SerializedName;

public class GroceryDetails {

    @SerializedName("photo")
    private String photo;
    @SerializedName("name")
    private String name;
}
