/*
 * Routes a tap on a product card to the adapter's CallbackDispatcher, choosing the callback by
 * kind: 0 opens the item, 1 and 2 add to the cart, and any other value decreases the cart item.
 * ProductListAdapter creates one per clickable view on each bind, which fixes the position and
 * kind at that moment.
 */
package app.products.ui;

import android.view.View;

public final class ProductClickListener implements View.OnClickListener {
    public final int kind;
    public final ProductViewHolder owner;
    public final int position;

    public ProductClickListener(ProductViewHolder holder, int position, int kind) {
        this.kind = kind;
        this.owner = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:

                // Each case does nothing when the adapter has no listener.
                if (owner.adapter.listener != null) {
                    owner.adapter.listener.onItemClick(position);
                }
                break;

            case 1:

                if (owner.adapter.listener != null) {
                    owner.adapter.listener.addToCart(position);
                }
                break;

            case 2:

                if (owner.adapter.listener != null) {
                    owner.adapter.listener.addToCart(position);
                }
                break;

            default:

                if (owner.adapter.listener != null) {
                    owner.adapter.listener.decreaseCartItem(position);
                }
                break;
        }
    }
}
