package store.pocketmall.user.models;

import n5.b;

/**
 * Has no getters or setters. The two private fields are not reachable through ordinary method
 * calls.
 */
public class GroceryDetails {

    @b("photo")
    private String photo;
    @b("name")
    private String name;
}
