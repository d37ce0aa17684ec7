/*
 * View binding for the restaurant screen. It resolves the header texts, closed notice, shop photo,
 * three lists, search field and empty view from the root once. Every lookup goes through
 * ProductRatingSectionBinding.require, so the layout must contain all these ids or construction
 * fails with the missing one's resource name. inflate makes the layout without a parent, and the
 * caller attaches getRoot.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ui.binding.ErrorBinding;

import store.pocketmall.user.R;

/**
 * The restaurant screen: shop details, menu and dishes (activity_restaurant_details).
 */
public final class RestaurantDetailsBinding implements ViewBinding {
    public final View root;
    public final View ivBack;
    public final View ivCart;
    public final TextView cartBadge;
    public final TextView tvName;
    public final TextView tvAddress;
    public final TextView tvCuisines;
    public final TextView tvTiming;
    public final TextView tvRating;
    public final View layoutClosed;
    public final View shopPhotosSpace;
    public final View layoutContent;
    public final ImageView ivShopPhoto;
    public final RecyclerView rvMenu;
    public final RecyclerView rvSpecial;
    public final RecyclerView rvProducts;
    public final ErrorBinding layoutEmpty;
    /**
     * The field type forces a cast, so etSearch must be an EditText or a subclass in the layout.
     */
    public final EditText etSearch;

    /**
     * Lookups run in field order and stop at the first missing id. A view added to the layout
     * needs a field and a require call here before the binding exposes it.
     */
    public RestaurantDetailsBinding(View root) {
        this.root = root;
        this.ivBack = ProductRatingSectionBinding.require(root, R.id.ivBack);
        this.ivCart = ProductRatingSectionBinding.require(root, R.id.ivCart);
        this.cartBadge = ProductRatingSectionBinding.require(root, R.id.cartBadge);
        this.tvName = ProductRatingSectionBinding.require(root, R.id.tvName);
        this.tvAddress = ProductRatingSectionBinding.require(root, R.id.tvAddress);
        this.tvCuisines = ProductRatingSectionBinding.require(root, R.id.tvCuisines);
        this.tvTiming = ProductRatingSectionBinding.require(root, R.id.tvTiming);
        this.tvRating = ProductRatingSectionBinding.require(root, R.id.tvRating);
        this.layoutClosed = ProductRatingSectionBinding.require(root, R.id.layoutClosed);
        this.shopPhotosSpace = ProductRatingSectionBinding.require(root, R.id.shopPhotosSpace);
        this.layoutContent = ProductRatingSectionBinding.require(root, R.id.layoutContent);
        this.ivShopPhoto = ProductRatingSectionBinding.require(root, R.id.ivShopPhoto);
        this.rvMenu = ProductRatingSectionBinding.require(root, R.id.rvMenu);
        this.rvSpecial = ProductRatingSectionBinding.require(root, R.id.rvSpecial);
        this.rvProducts = ProductRatingSectionBinding.require(root, R.id.rvProducts);
        // The empty view is an include, bound by ErrorBinding rather than used as a plain child.
        this.layoutEmpty = ErrorBinding.bind(ProductRatingSectionBinding.require(root, R.id.layoutEmpty));
        this.etSearch = ProductRatingSectionBinding.require(root, R.id.etSearch);
    }

    public static RestaurantDetailsBinding inflate(LayoutInflater inflater) {
        // Inflated unattached, so the caller must attach the returned root, for example with
        // setContentView(binding.getRoot()).
        return new RestaurantDetailsBinding(inflater.inflate(R.layout.activity_restaurant_details, null, false));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
