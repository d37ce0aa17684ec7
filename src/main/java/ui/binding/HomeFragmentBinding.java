/*
 * Holds the home screen's views in final fields. The constructor is the only place they are set,
 * and it does no lookups or null checks, so whoever builds the instance decides which view goes
 * into each field and whether any is null. getRoot returns the outer LinearLayout.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import databinding.CustomCategoriesBinding;

/**
 * Holds the home screen's views, plus nested bindings for the included categories and error
 * layouts.
 */
public final class HomeFragmentBinding implements ViewBinding {

    /**
     * The included categories layout is reached through its own binding here rather than as flat
     * views.
     */
    public final CustomCategoriesBinding categoriesBinding;

    /**
     * The included error layout's views are reached through this nested binding and are not
     * repeated as fields of this class.
     */
    public final ErrorBinding errorBinding;

    public final LinearLayout root;
    public final RelativeLayout deliveryAddressLayout;
    public final LinearLayout contentLayout;
    public final TabLayout runningOrderIndicator;
    public final TextView cityText, changeCityText, deliveryAddressText;
    /**
     * The two pagers share a type, so, like the text views, only their position in the constructor
     * call tells them apart.
     */
    public final ViewPager bannerPager, runningOrderPager;
    public final RecyclerView bannerGrid;

    /**
     * Only assigns fields. cityText, changeCityText and deliveryAddressText share a type, so swapping them
     * at the call site still compiles.
     */
    public HomeFragmentBinding(LinearLayout root,
                                  CustomCategoriesBinding categoriesBinding, ErrorBinding errorBinding,
                                  LinearLayout contentLayout, RelativeLayout deliveryAddressLayout,
                                  RecyclerView bannerGrid, TabLayout runningOrderIndicator,
                                  TextView cityText, TextView changeCityText, TextView deliveryAddressText,
                                  ViewPager bannerPager, ViewPager runningOrderPager) {
        this.root = root;
        this.categoriesBinding = categoriesBinding;
        this.errorBinding = errorBinding;
        this.contentLayout = contentLayout;
        this.deliveryAddressLayout = deliveryAddressLayout;
        this.bannerGrid = bannerGrid;
        this.runningOrderIndicator = runningOrderIndicator;
        this.cityText = cityText;
        this.changeCityText = changeCityText;
        this.deliveryAddressText = deliveryAddressText;
        // Arguments are assigned by name, not by position, so the parameter order can differ from
        // the field order without effect.
        this.bannerPager = bannerPager;
        this.runningOrderPager = runningOrderPager;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
