/*
 * Bridges the product list of VendorDetailActivity to navigation and the cart. A click opens
 * ProductDetailsActivity for the product at that position in productsAdapter's current list. Plus
 * and minus clicks send that product to CartHelper with the activity's cartCallback. onComplete
 * and onCancel both redraw the whole product adapter.
 */
package app.vendor.ui;

import store.pocketmall.user.ui.flow.product.product_detail.ProductDetailsActivity;
import store.pocketmall.user.ui.flow.vendor.VendorDetailActivity;

import callbacks.ResultCallback;

import app.productlist.ProductItemListener;

import store.pocketmall.user.ui.cart.CartHelper;

public final class VendorDetailListener implements ResultCallback, ProductItemListener{
    public final VendorDetailActivity activity;

    public VendorDetailListener(VendorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        activity.startActivity(ProductDetailsActivity.newIntent(activity, activity.
                productsAdapter.getCurrentList().get(position)));
    }

    @Override
    public void onComplete() {

        // The whole adapter is refreshed because this callback carries no position.
        activity.productsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMinusClick(int position) {
        // Position must fall within the adapter's current list, or get throws.
        CartHelper.removeFromCart(activity, activity.productsAdapter.getCurrentList().get(position), activity.cartCallback);
    }

    @Override
    public void onCancel() {
        activity.productsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAddClick(int position) {
        CartHelper.addToCart(activity, activity.productsAdapter.getCurrentList().get(position),
                true, activity.cartCallback);
    }
}
