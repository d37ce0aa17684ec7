package store.pocketmall.user.ui.cart;

import java.util.ArrayList;

import json.TypeTokenBase;
import store.pocketmall.user.models.PrefCartItem;

/**
 * THE SUBCLASS KEEPS ArrayList<PrefCartItem> IN ITS GENERIC SUPERCLASS, WHICH ERASURE WOULD LOSE.
 */
class PrefCartItemListType extends TypeTokenBase<ArrayList<PrefCartItem>> {
    // EMPTY CONSTRUCTOR
    public PrefCartItemListType() {}
}
