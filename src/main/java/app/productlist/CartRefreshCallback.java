/*
 * Refreshes one product row and the cart badge once a cart action ends: type 0, the type
 * ProductDetailsClickHandler uses for adding, refreshes on completion, and any other type, the one
 * it uses for removing, refreshes on cancel.
 */
package app.productlist;

import callbacks.ResultCallback;

import ui.base.BaseActivity;

public final class CartRefreshCallback implements ResultCallback {
    public final ProductDetailsClickHandler handler;
    public final int position, type;

    public CartRefreshCallback(ProductDetailsClickHandler handler, int position, int type) {
        this.type = type;
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onComplete() {
        switch (type)
        {
            case 0: {
                // Redraws only the row at the bind-time position, then updates the badge for the
                // activity's category.
                handler.activity.productAdapter.notifyItemChanged(position);
                BaseActivity.updateCartBadge(handler.activity.binding.cartBadge, handler.activity.categoryId);
                break;
            }
            default: {

                break;
            }
        }
    }

    @Override
    public void onCancel() {
        switch (type)
        {
            case 0: {

                break;
            }

            default: {
                handler.activity.productAdapter.notifyItemChanged(position);
                BaseActivity.updateCartBadge(handler.activity.binding.cartBadge, handler.activity.categoryId);
                break;
            }
        }

    }
}
