package store.pocketmall.user.models;

import n5.b;

/**
 * Carries only the photo string and no other user fields.
 */
public class UpdateUserDetailResponse {

    @b("photo")
    private String photo;

    public String getPhoto() {
        return photo;
    }
}
