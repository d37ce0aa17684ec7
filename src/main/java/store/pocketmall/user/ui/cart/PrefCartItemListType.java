/*
 * Captures the generic type ArrayList<PrefCartItem> in a Gson TypeToken subclass, so a saved cart
 * list can be read back with its element type.
 */
package store.pocketmall.user.ui.cart;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

import store.pocketmall.user.models.PrefCartItem;

class PrefCartItemListType extends TypeToken<ArrayList<PrefCartItem>> {
    // EMPTY CONSTRUCTOR
    public PrefCartItemListType() {}
}
