/*
 * Holds a product row's view binding and the adapter that created it; bind and click code use that
 * adapter to reach the list, context and listener.
 */
package app.productlist;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.ItemOtherProductBinding;

public final class ProductViewHolder extends RecyclerView.ViewHolder {
    public final ItemOtherProductBinding binding;
    public final ProductAdapter adapter;

    public ProductViewHolder(ProductAdapter adapter, ItemOtherProductBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
