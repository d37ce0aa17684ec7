/*
 * Click handler for the two tappable areas of a vendor row, chosen by kind. Kind 0 passes the
 * position to the adapter listener's openItem. Any other kind reads the vendor at that position
 * from the activity's vendorAdapter. It opens CategoryListActivity when getCategoryId() returns 4
 * and ProductListActivity otherwise.
 */
package app.vendor.ui;

import android.view.View;

import store.pocketmall.user.models.CategoryItem;
import store.pocketmall.user.models.VendorItem;
import store.pocketmall.user.ui.flow.category.CategoryListActivity;
import store.pocketmall.user.ui.flow.product.product_list.ProductListActivity;
import store.pocketmall.user.ui.flow.vendor.VendorListActivity;

import app.media.AppUtils;

public final class CategoryVendorClickListener implements View.OnClickListener {
    public final int kind;
    public final VendorViewHolder holder;
    public final int position;

    public CategoryVendorClickListener(VendorViewHolder holder, int position, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                VendorListCallback callback;
                // With no listener on the adapter, the click does nothing.
                if ((callback = this.holder.adapter.listener) != null) {
                    callback.openItem(this.position);
                }
                break;
            default:
                VendorListCallback listener;
                if ((listener = this.holder.adapter.listener) != null) {
                    // Position is the one captured when the row was bound, and it indexes the
                    // activity's vendorAdapter items.
                    if (listener.activity.getCategoryId() == 4) {
                        VendorItem item = (VendorItem) listener.activity.vendorAdapter.items.get(this.position);
                        // Builds a new CategoryItem from the current category id and the name
                        // AppUtils.getCategoryName returns for it.
                        CategoryItem categoryItem = new CategoryItem();
                        categoryItem.setId(listener.activity.getCategoryId());
                        categoryItem.setName(AppUtils.getCategoryName(listener.activity.getCategoryId(), listener.activity));
                        listener.activity.startActivity(CategoryListActivity.newIntent(listener.activity, categoryItem, listener.activity.getCategoryId(), item));
                    } else {
                        VendorItem vendorItem = (VendorItem) listener.activity.vendorAdapter.items.get(this.position);
                        // Passes the activity's selected category, its category id and the vendor
                        // at this position.
                        listener.activity.startActivity(ProductListActivity.newIntent(listener.activity, listener.activity.getSelectedCategory(), listener.activity.getCategoryId(), vendorItem));
                    }
                }
        }

    }
}
