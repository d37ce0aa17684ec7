/*
 * Handles a view click according to its kind field. Only kind 3 acts; every other kind reaches the
 * default branch and does nothing. For kind 3 the target must be a ProductVariantViewHolder, or
 * the cast throws ClassCastException.
 */
package listeners;

import android.view.View;

import app.productlist.ProductDetailsClickHandler;
import app.products.ui.ProductVariantViewHolder;

/**
 * Row click carrying the bound position and item. Kind 3 is a product variant row: the tap goes
 * to the variant adapter's listener.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int position;
    public final int kind;
    public final Object target;
    public final Object extra;

    public ItemClickListener(int position, int kind, Object target, Object extra) {
        this.position = position;
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 3: {
                // With no listener the tap does nothing.
                ProductDetailsClickHandler listener = ((ProductVariantViewHolder) target).adapter.listener;
                if (listener != null) {
                    listener.onItemClick(position);
                }
                break;
            }
            default:
                break;
        }
    }
}
