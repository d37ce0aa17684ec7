/*
 * View binding for the restaurant list screen. The constructor looks up each required child once
 * through ProductRatingSectionBinding.require, which throws on the first missing id. inflate
 * builds the layout with no parent.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ui.binding.ErrorBinding;

import store.pocketmall.user.R;

/**
 * The restaurant list screen (activity_food).
 */
public final class FoodBinding implements ViewBinding {
    public final View root;
    public final View ivBack;
    public final TextView tvTitle;
    public final ViewPager vpBanner;
    public final RecyclerView rvFilters;
    public final RecyclerView rvRestaurants;
    public final ErrorBinding layoutEmpty;

    public FoodBinding(View root) {
        this.root = root;
        this.ivBack = ProductRatingSectionBinding.require(root, R.id.ivBack);
        this.tvTitle = ProductRatingSectionBinding.require(root, R.id.tvTitle);
        this.vpBanner = ProductRatingSectionBinding.require(root, R.id.vpBanner);
        this.rvFilters = ProductRatingSectionBinding.require(root, R.id.rvFilters);
        this.rvRestaurants = ProductRatingSectionBinding.require(root, R.id.rvRestaurants);
        // The empty view is an included layout, so it is found by its include id and then bound by
        // ErrorBinding.
        this.layoutEmpty = ErrorBinding.bind(ProductRatingSectionBinding.require(root, R.id.layoutEmpty));
    }

    public static FoodBinding inflate(LayoutInflater inflater) {
        // With a null parent the root is not attached, so the caller must attach it, for example
        // with setContentView(binding.getRoot()).
        return new FoodBinding(inflater.inflate(R.layout.activity_food, null, false));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
