/*
 * Gson-mapped reply to a user detail update, carrying only the resulting photo string.
 */
package store.pocketmall.user.models;

import com.google.gson.annotations.SerializedName;

public class UpdateUserDetailResponse {

    @SerializedName("photo")
    private String photo;

    public String getPhoto() {
        return photo;
    }
}
