/*
 * Gson-mapped user profile with id, name, email, phone, photo, birth date, phone verification time
 * and gender. Getters only, no setters.
 */
package store.pocketmall.user.models;

import com.google.gson.annotations.SerializedName;

public class UserDetailsResponse {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("email")
    private String email;

    @SerializedName("phone")
    private String phone;

    @SerializedName("photo")
    private String photo;

    /**
     * Birth date and phone verification time stay as the raw JSON strings; no date parsing happens
     * here.
     */
    @SerializedName("birth_date")
    private String birthDate;

    @SerializedName("phone_verified_at")
    private String phoneVerifiedAt;

    /**
     * Gender is kept as the raw integer code, and this class gives it no meaning.
     */
    @SerializedName("gender")
    private int gender;

    public String getBirthDate() {
        return birthDate;
    }

    public String getEmail() {
        return email;
    }

    public int getGender() {
        return gender;
    }

    public int getId() {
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
}
