/*
 * Gives the vendor list screen typed access to its drawer, scroll area, banner, vendor header and
 * list, menu controls, title, empty state and the drawer's category menu, all found once from one
 * root. Nested parts are wrapped in their own bindings: ErrorBinding for the empty state and
 * ToolbarBinding for the menu.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ui.binding.ErrorBinding;
import ui.binding.ToolbarBinding;

import store.pocketmall.user.R;

/**
 * The vendor list screen (activity_vendor_list). categoryMenu is the drawer's category menu: its
 * first view is the category list and its second the menu title.
 */
public final class VendorListBinding implements ViewBinding {
    public final View root;
    public final View drawerLayout;
    public final View nestedScrollView;
    public final View bannerPager;
    public final View vendorsHeader;
    public final View vendorsRecycler;
    public final View menuButton;
    public final View menuIcon;
    public final View ivBack;
    public final View tvTitle;
    public final ErrorBinding emptyView;
    public final ToolbarBinding categoryMenu;

    public VendorListBinding(View root) {
        this.root = root;
        // The root itself is the drawer, so it is not looked up by id, and both fields hold the
        // same view.
        this.drawerLayout = root;
        this.nestedScrollView = ProductRatingSectionBinding.require(root, R.id.nestedScrollView);
        this.bannerPager = ProductRatingSectionBinding.require(root, R.id.bannerPager);
        this.vendorsHeader = ProductRatingSectionBinding.require(root, R.id.vendorsHeader);
        this.vendorsRecycler = ProductRatingSectionBinding.require(root, R.id.vendorsRecycler);
        this.menuButton = ProductRatingSectionBinding.require(root, R.id.menuButton);
        this.menuIcon = ProductRatingSectionBinding.require(root, R.id.menuIcon);
        this.ivBack = ProductRatingSectionBinding.require(root, R.id.ivBack);
        this.tvTitle = ProductRatingSectionBinding.require(root, R.id.tvTitle);
        this.emptyView = ErrorBinding.bind(ProductRatingSectionBinding.require(root, R.id.emptyView));
        // categoryMenu is cast to ViewGroup and fails with ClassCastException if the layout gives
        // it another view class. Its list and title are found from the screen root, not from
        // inside categoryMenu, so they only need to lie somewhere under root.
        this.categoryMenu = new ToolbarBinding((ViewGroup) ProductRatingSectionBinding.require(root, R.id.categoryMenu),
                ProductRatingSectionBinding.require(root, R.id.rvCategories),
                ProductRatingSectionBinding.require(root, R.id.tvCategoryMenuTitle), 2);
    }

    public static VendorListBinding inflate(LayoutInflater inflater) {
        // With a null parent the root has no layout parameters until it is attached.
        return new VendorListBinding(inflater.inflate(R.layout.activity_vendor_list, null, false));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
