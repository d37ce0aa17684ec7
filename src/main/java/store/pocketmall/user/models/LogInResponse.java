/*
 * Read-only result of a login call as Gson fills it from JSON: user identity and contact fields, a
 * token, and a nested AddressResponse for the selected address. There are no setters, so values
 * come only from deserialization.
 */
package store.pocketmall.user.models;

import com.google.gson.annotations.SerializedName;

public class LogInResponse {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("phone")
    private String phone;
    @SerializedName("email")
    private String email;
    /**
     * Kept as the raw int sent in JSON; this class maps it to no names.
     */
    @SerializedName("gender")
    private int gender;
    @SerializedName("phone_verified_at")
    private String phoneVerifiedAt;
    @SerializedName("birth_date")
    private String birthDate;
    @SerializedName("photo")
    private String photo;
    @SerializedName("token")
    private String token;

    /**
     * Stays null when the JSON has no user_selected_address key or sets it to null, so callers
     * check it before reading its fields.
     */
    @SerializedName("user_selected_address")
    private AddressResponse userSelectedAddress;

    public String getBirthDate() {
        return birthDate;
    }

    public String getEmail() {
        return email;
    }

    public int getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneVerifiedAt() {
        return phoneVerifiedAt;
    }

    public String getPhoto() {
        return photo;
    }

    public String getToken() {
        return token;
    }

    public AddressResponse getUserSelectedAddress() {
        return userSelectedAddress;
    }
}
