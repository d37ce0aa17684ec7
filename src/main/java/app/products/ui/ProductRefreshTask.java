/*
 * Refreshes one product row and the cart count on ProductListActivity after a cart operation
 * reports back through ResultCallback.
 */
package app.products.ui;

import callbacks.ResultCallback;

import app.dispatch.CallbackDispatcher;

import store.pocketmall.user.ui.flow.product.product_list.ProductListActivity;

// Mode 0 refreshes the row when the operation completes, any other mode when it is cancelled.
public final class ProductRefreshTask implements ResultCallback {
    public final int mode;
    public final CallbackDispatcher host;
    public final int position;

    public ProductRefreshTask(CallbackDispatcher host, int position, int mode) {
        this.mode = mode;
        this.host = host;
        this.position = position;
    }

    @Override
    public void onComplete() {
        switch (mode) {
            case 0:
                // host.target must be the ProductListActivity. Rebinding the row re-reads the cart
                // quantities that ProductListAdapter shows, and then updateCartCount is called.
                ProductListActivity owner = (ProductListActivity) host.target;
                owner.productAdapter.notifyItemChanged(position);
                owner.updateCartCount();
                break;

            default:
                break;
        }
    }

    @Override
    public void onCancel() {
        switch (mode) {
            case 0:
                break;

            default:
                // The same refresh as mode 0, run on cancel instead of on completion.
                ProductListActivity owner = (ProductListActivity) host.target;
                owner.productAdapter.notifyItemChanged(position);
                owner.updateCartCount();
                break;
        }
    }
}
