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
 * Holds the orders screen's views, plus nested bindings for the included categories and error
 * layouts.
 */
public final class OrdersFragmentBinding implements ViewBinding {

    public final CustomCategoriesBinding includedBinding;

    public final ErrorBinding errorBinding;

    public final LinearLayout root;
    public final RelativeLayout emptyLayout;
    public final LinearLayout contentLayout;
    public final TabLayout tabLayout;
    public final TextView headerText, subtitleText, countText;
    public final ViewPager pager, pagerSecondary;
    public final RecyclerView recyclerOrders;

    /**
     * Only assigns fields. headerText, subtitleText and countText share a type, so swapping them
     * at the call site still compiles.
     */
    public OrdersFragmentBinding(LinearLayout root,
                                  CustomCategoriesBinding includedBinding, ErrorBinding errorBinding,
                                  LinearLayout contentLayout, RelativeLayout emptyLayout,
                                  RecyclerView recyclerOrders, TabLayout tabLayout,
                                  TextView headerText, TextView subtitleText, TextView countText,
                                  ViewPager pager, ViewPager pagerSecondary) {
        this.root = root;
        this.includedBinding = includedBinding;
        this.errorBinding = errorBinding;
        this.contentLayout = contentLayout;
        this.emptyLayout = emptyLayout;
        this.recyclerOrders = recyclerOrders;
        this.tabLayout = tabLayout;
        this.headerText = headerText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.pager = pager;
        this.pagerSecondary = pagerSecondary;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
