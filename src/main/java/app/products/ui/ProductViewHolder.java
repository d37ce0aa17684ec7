/*
 * Holds one product card's binding and the ProductListAdapter that created it, through which
 * binding and click listeners reach the items, context and dispatcher.
 */
package app.products.ui;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.ItemOtherProductBinding;

public final class ProductViewHolder extends RecyclerView.ViewHolder {
    public final ProductListAdapter adapter;
    public final ItemOtherProductBinding binding;

    public ProductViewHolder(ProductListAdapter adapter, ItemOtherProductBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
