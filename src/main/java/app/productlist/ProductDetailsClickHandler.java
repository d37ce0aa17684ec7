/*
 * Handles taps from the lists on a product details screen, with type choosing the list: 0 selects
 * a variant, 1 opens a vendor, and any other value opens another product. The same object is the
 * cart result callback, and for add and remove it creates a CartRefreshCallback whose type, 0 or
 * 1, decides when the product row and badge refresh.
 */
package app.productlist;

import android.content.Intent;

import app.media.AppUtils;
import store.pocketmall.user.ui.cart.CartHelper;

import callbacks.ResultCallback;

import java.util.List;

import store.pocketmall.user.models.ProductVariantItem;
import store.pocketmall.user.ui.cart.CartProductActivity;
import store.pocketmall.user.ui.flow.product.product_detail.ProductDetailsActivity;
import store.pocketmall.user.ui.flow.vendor.VendorDetailActivity;

import ui.base.BaseActivity;

public final class ProductDetailsClickHandler implements ResultCallback, ProductItemListener {
    public final int type;
    public final ProductDetailsActivity activity;

    public ProductDetailsClickHandler(ProductDetailsActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        switch (type) {
            case 0 -> {
                List currentList = activity.variantAdapter.getCurrentList();
                for (int i = 0; i < currentList.size(); i++) {
                    ((ProductVariantItem) currentList.get(i)).setSelected(position == i);
                }

                // ListAdapter ignores a second submit of the same list instance, so the list is
                // cleared first to make every variant row redraw its selection.
                activity.variantAdapter.submitList(null);

                activity.variantAdapter.submitList(currentList);

                activity.selectVariant((ProductVariantItem) activity.variantAdapter.getCurrentList().get(position));
            }
            case 1 -> {
                Intent intent = VendorDetailActivity.newIntent(activity, activity.vendorAdapter.getCurrentList().get(position));
                activity.startActivity(intent);
            }
            default -> {
                Intent intent = ProductDetailsActivity.newIntent(activity, activity.productAdapter.getCurrentList().get(position));
                activity.startActivity(intent);
            }
        }
    }

    @Override
    public void onComplete() {
        // After a cart result, refreshes the badge for the selected product's first category and
        // applies its selected variant again.
        BaseActivity.updateCartBadge(activity.binding.cartBadge, activity.selectedProduct.getProductCategoryItems().get(0).getId());
        activity.selectVariant(AppUtils.getSelectedVariant(activity.selectedProduct));
    }

    @Override
    public void onCancel() {
        // On cancel, the cart screen for that category opens.
        activity.startActivity(CartProductActivity.newIntent(activity.selectedProduct.getProductCategoryItems().get(0).getId(), activity));
    }

    @Override
    public void onAddClick(int position) {
        // position indexes the product list, not the variant list, whatever this handler's type
        // is.
        CartHelper.addToCart(activity, activity.productAdapter.getCurrentList().get(position), true, new CartRefreshCallback(this, position, 0));
    }

    @Override
    public void onMinusClick(int position) {
        CartHelper.removeFromCart(activity, activity.productAdapter.getCurrentList().get(position), new CartRefreshCallback(this, position, 1));
    }
}
