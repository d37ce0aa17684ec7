/*
 * Shows one restaurant. onCreate reads the extras, sets up the specials, menu and dish lists,
 * refreshes the cart badge, and requests the vendor details through CallbackDispatcher kind 17,
 * the same kind the dish adapter uses. The cart type is the module category id, so the badge, the
 * cart screen and the stored cart key all follow categoryId. Dish positions index
 * filteredProducts, the list left after the search filter. addProductToCart and showMenu therefore
 * work on what is shown, not on productItems. Of the TextWatcher methods, only onTextChanged acts.
 */
package store.pocketmall.user.ui.food;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import app.dispatch.DeferredAction;
import androidx.recyclerview.widget.LinearLayoutManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import api.ApiClient;
import app.dispatch.CallbackDispatcher;
import app.media.AppUtils;
import app.restaurant.adapter.ProductListAdapter;
import app.restaurant.adapter.SpecialItemAdapter;
import binding.RestaurantDetailsBinding;
import restaurant.RestaurantMenuAdapter;
import ui.base.BaseActivity;

import store.pocketmall.user.models.CategoryItem;
import store.pocketmall.user.models.PrefCartItem;
import store.pocketmall.user.models.ProductExtrasItem;
import store.pocketmall.user.models.ProductVariantItem;
import store.pocketmall.user.models.RestaurantMenuItem;
import store.pocketmall.user.models.RestaurantProductItem;
import store.pocketmall.user.models.VendorDetail;
import store.pocketmall.user.models.VendorItem;
import store.pocketmall.user.models.events.NotifyEvent;
import store.pocketmall.user.ui.cart.CartProductActivity;
import store.pocketmall.user.ui.cart.CartQuantityCalculator;

/**
 * A restaurant's details, specials, menu and dishes. Dish rows add to and remove from the cart of
 * this screen's cart type through CallbackDispatcher kind 17; a menu row scrolls to its dishes and
 * the search field filters them by name.
 */
public class RestaurantDetailsActivity extends BaseActivity implements TextWatcher {
    public RestaurantDetailsBinding binding;
    public VendorDetail vendorDetail;
    public ArrayList menuList = new ArrayList();
    public RestaurantMenuAdapter menuAdapter;
    public ArrayList productItems = new ArrayList();
    public ProductListAdapter productAdapter;
    private CategoryItem category;
    private int categoryId;
    private VendorItem vendor;

    public static Intent newIntent(Context context, CategoryItem categoryItem, int categoryId, VendorItem vendorItem) {
        return new Intent(context, RestaurantDetailsActivity.class)
                .putExtra("EXTRA_CATEGORY_ITEM", categoryItem)
                .putExtra("EXTRA_MODULE_CATEGORY_ID", categoryId)
                .putExtra("EXTRA_VENDOR_ITEM", vendorItem);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RestaurantDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        category = getIntent().getParcelableExtra("EXTRA_CATEGORY_ITEM");
        // Defaults to module 3 when the extra is missing, and that value becomes the cart type.
        categoryId = getIntent().getIntExtra("EXTRA_MODULE_CATEGORY_ID", 3);
        vendor = getIntent().getParcelableExtra("EXTRA_VENDOR_ITEM");
        // The vendor extra is required; its name and id are used without a null check.
        binding.tvName.setText(vendor.getName());
        binding.ivBack.setOnClickListener(v -> finish());
        binding.ivCart.setOnClickListener(v -> startActivity(CartProductActivity.newIntent(getCartType(), this)));
        // Search is enabled once the dishes have loaded.
        binding.etSearch.setEnabled(false);
        binding.etSearch.addTextChangedListener(this);
        binding.rvSpecial.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvSpecial.setAdapter(new SpecialItemAdapter());
        menuAdapter = new RestaurantMenuAdapter(new DeferredAction(26, this));
        binding.rvMenu.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvMenu.setAdapter(menuAdapter);
        // This uses the same dispatcher kind as the details request below.
        productAdapter = new ProductListAdapter(this, new CallbackDispatcher(17, this));
        binding.rvProducts.setLayoutManager(new LinearLayoutManager(this));
        binding.rvProducts.setAdapter(productAdapter);
        updateCartCount();
        showProgressDialog();
        ApiClient.getService().getVendorDetails(vendor.getId()).enqueue(new CallbackDispatcher(17, this));
    }

    /**
     * The cart type of this screen: the module category it was opened with.
     */
    public int getCartType() {
        // Example: opened with module 3, the badge, the cart screen and the stored cart key all
        // use 3.
        return categoryId;
    }

    public VendorItem getVendor() {
        return vendor;
    }

    /**
     * Adds one of the shown dish at position, in its selected variant (the first when none is
     * selected) with its selected extras, then redraws the row.
     */
    public void addProductToCart(int position) {
        RestaurantProductItem item = (RestaurantProductItem) productAdapter.filteredProducts.get(position);
        // Starting from index 0 requires every dish to have at least one variant. The loop then
        // replaces it with the first selected variant.
        ProductVariantItem variant = item.getProductVariants().get(0);
        for (ProductVariantItem candidate : item.getProductVariants()) {
            if (candidate.isSelected()) {
                variant = candidate;
                break;
            }
        }
        ArrayList<ProductExtrasItem> extras = new ArrayList<>();
        // A null extras list is treated like an empty one, so the cart entry gets no extras.
        if (item.getExtrasList() != null) {
            for (ProductExtrasItem extra : item.getExtrasList()) {
                if (extra.isSelected()) {
                    extras.add(extra);
                }
            }
        }
        String cartPrefKey = AppUtils.getCartPrefKey(getCartType());
        // The new quantity is whatever is already stored for this dish, variant and extras, plus
        // one. Example: 2 stored gives 3.
        int quantity = CartQuantityCalculator.countQuantity(item.getId(), variant.getId(), extras, cartPrefKey) + 1;
        // The entry is saved with the vendor id under the cart key for this screen's cart type.
        CartQuantityCalculator.saveCartItem(new PrefCartItem(item.getId(), variant.getId(), vendor.getId(), quantity, extras), cartPrefKey);
        // The event is posted on the default EventBus for any subscribers. Only the row and the
        // badge are refreshed here.
        EventBus.getDefault().post(new NotifyEvent(3));
        // The row is redrawn first, so its shown quantity reflects the saved entry; the badge is
        // refreshed next.
        productAdapter.notifyItemChanged(position);
        updateCartCount();
    }

    /**
     * A menu row tap: the dish list scrolls to that menu's header, when the search shows it.
     */
    public void showMenu(int position) {
        int menuId = ((RestaurantMenuItem) menuList.get(position)).getCategoryId();
        for (int i = 0; i < productAdapter.filteredProducts.size(); i++) {
            RestaurantProductItem item = (RestaurantProductItem) productAdapter.filteredProducts.get(i);
            // Header rows, view type 1, carry the menu's category id as their id. The type check
            // skips dish rows whose id happens to match.
            if (item.getId() == menuId && productAdapter.getItemViewType(i) == 1) {
                ((LinearLayoutManager) binding.rvProducts.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                // Scrolling goes to the first match only. When the search hides the header,
                // nothing scrolls.
                return;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Android's Filter works in the background and publishes later, so filteredProducts can
        // change after this returns.
        productAdapter.getFilter().filter(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Refreshes the cart count shown with the cart icon.
     */
    public void updateCartCount() {
        // This uses the same cart type as the cart screen and the stored cart key, so the badge
        // counts that cart.
        BaseActivity.updateCartBadge(binding.cartBadge, getCartType());
    }
}
