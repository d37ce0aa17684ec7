package store.pocketmall.user.models;

import n5.b;

/**
 * Dates stay as unparsed strings and gender is a raw int with no mapping here. Unset strings read
 * as null and unset ints as 0.
 */
public class UserDetailsResponse {

    @b("id")
    private int id;

    @b("name")
    private String name;

    @b("email")
    private String email;

    @b("phone")
    private String phone;

    @b("photo")
    private String photo;

    @b("birth_date")
    private String birthDate;

    @b("phone_verified_at")
    private String phoneVerifiedAt;

    @b("gender")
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
