/*
 * Each cart is kept as one JSON string in AppPreferences. Every call reads and parses the whole
 * list, and saveCartItem writes the whole list back, so there is no in-memory copy to keep in
 * step. saveCartItem and countQuantity match entries by product, variant and the sorted ids of
 * their extras through isSameEntry. The lookups by product alone ignore variant and extras.
 */
package store.pocketmall.user.ui.cart;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import prefs.AppPreferences;
import store.pocketmall.user.models.PrefCartItem;
import store.pocketmall.user.models.ProductExtrasItem;

/**
 * The carts kept on the device: one JSON list of PrefCartItem per cart key (AppUtils.getCartPrefKey).
 * An entry is one product, variant and set of extras.
 */
public final class CartQuantityCalculator {

    private CartQuantityCalculator() {
    }

    /** Never null; an empty list when nothing is stored under the key. */
    public static ArrayList<PrefCartItem> getCartItems(String cartKey) {
        // A missing key parses the default "[]"; Gson returns null for an empty string, hence the
        // null check.
        ArrayList<PrefCartItem> items = new Gson().fromJson(AppPreferences.getString(cartKey, "[]"),
                new TypeToken<ArrayList<PrefCartItem>>() {
                }.getType());
        return items == null ? new ArrayList<>() : items;
    }

    /**
     * Replaces the entry of the same product, variant and extras in its place (a new one goes last);
     * a quantity of 0 removes it.
     */
    public static void saveCartItem(PrefCartItem cartItem, String cartKey) {
        ArrayList<PrefCartItem> items = getCartItems(cartKey);
        // Starting past the end means a new entry is appended.
        int index = items.size();
        for (int i = 0; i < items.size(); i++) {
            if (isSameEntry(items.get(i), cartItem.getProductId(), cartItem.getVariantId(), cartItem.getExtrasList())) {
                // The first match is removed and its index kept, so an updated entry stays in its
                // place. Only the first match is replaced, because entries are kept unique by this
                // same rule.
                items.remove(i);
                index = i;
                break;
            }
        }
        // A quantity of 0 or less only removes; saving 0 for an entry that is not stored leaves
        // the list as it was.
        if (cartItem.getQuantity() > 0) {
            items.add(index, cartItem);
        }
        // Written back even when nothing changed.
        AppPreferences.putString(cartKey, new Gson().toJson(items));
    }

    public static void clear(String cartKey) {
        // With the key gone, getCartItems falls back to an empty list.
        AppPreferences.remove(cartKey);
    }

    /** The first entry of the product, or null. */
    public static PrefCartItem getCartItem(String cartKey, int productId) {
        for (PrefCartItem item : getCartItems(cartKey)) {
            if (item.getProductId() == productId) {
                return item;
            }
        }
        return null;
    }

    /** True when the product stands in the cart more than once (several variants or extras). */
    public static boolean isProductInCart(String cartKey, int productId) {
        int entries = 0;
        for (PrefCartItem item : getCartItems(cartKey)) {
            if (item.getProductId() == productId) {
                entries++;
            }
        }
        // A single entry gives false, so this does not test presence. Example: one product in two
        // variants gives 2 entries, which is true.
        return entries > 1;
    }

    /** The quantity of a product's variant, summed over its entries. */
    public static int getCartQuantity(int productId, String cartKey, int variantId) {
        int quantity = 0;
        for (PrefCartItem item : getCartItems(cartKey)) {
            if (item.getProductId() == productId && item.getVariantId() == variantId) {
                quantity += item.getQuantity();
            }
        }
        return quantity;
    }

    /** The quantity of the one entry with exactly these extras. */
    public static int countQuantity(int productId, int variantId, ArrayList<ProductExtrasItem> extras, String cartKey) {
        for (PrefCartItem item : getCartItems(cartKey)) {
            if (isSameEntry(item, productId, variantId, extras)) {
                return item.getQuantity();
            }
        }
        return 0;
    }

    private static boolean isSameEntry(PrefCartItem item, int productId, int variantId, ArrayList<ProductExtrasItem> extras) {
        return item.getProductId() == productId && item.getVariantId() == variantId
                && extraIds(item.getExtrasList()).equals(extraIds(extras));
    }

    private static ArrayList<Integer> extraIds(ArrayList<ProductExtrasItem> extras) {
        ArrayList<Integer> ids = new ArrayList<>();
        if (extras != null) {
            for (ProductExtrasItem extra : extras) {
                ids.add(extra.getId());
            }
        }
        // Sorted so that the order of extras doesn't matter: [5, 2] and [2, 5] match. Null and
        // empty extras both give an empty list and match each other, while [2, 2] and [2] do not.
        ids.sort(null);
        return ids;
    }
}
