/*
 * Picks the next screen for a tapped category and starts it from CategoryListActivity, passing
 * that activity's category id and vendor along.
 */
package category;

import android.view.View;

import store.pocketmall.user.models.CategoryItem;
import store.pocketmall.user.ui.flow.category.CategoryListActivity;
import store.pocketmall.user.ui.flow.product.product_list.ProductListActivity;
import store.pocketmall.user.ui.flow.vendor.VendorListActivity;

/**
 * A category tap, as in the vendor list's category menu: a category with children opens their
 * list; otherwise the vendor's products open when a vendor was given, else the category's
 * vendors.
 */
public final class CategoryClickListener implements View.OnClickListener {
    public final CategoryHolder holder;
    /**
     * Index fixed at bind time and looked up again in the adapter's items on each tap.
     */
    public final int position;

    public CategoryClickListener(CategoryHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        CategoryListActivity activity = holder.adapter.activity;
        CategoryItem item = (CategoryItem) holder.adapter.items.get(position);
        // Order matters: isChild is checked first, so a child category opens another
        // CategoryListActivity even when a vendor is set. For example, with a vendor and isChild
        // false the products open; with no vendor, the vendors open.
        if (item.isChild()) {
            activity.startActivity(CategoryListActivity.newIntent(activity, item, activity.getCategoryId(), activity.getVendor()));
        } else if (activity.getVendor() != null) {
            activity.startActivity(ProductListActivity.newIntent(activity, item, activity.getCategoryId(), activity.getVendor()));
        } else {
            activity.startActivity(VendorListActivity.newIntent(activity, item, activity.getCategoryId()));
        }
    }
}
