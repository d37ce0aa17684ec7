/*
 * Holds one order product row's binding along with the adapter that built it, so click listeners
 * can reach that adapter's listener.
 */
package app.orderdetails;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.ItemOrderProductBinding;

public final class ProductViewHolder extends RecyclerView.ViewHolder {

    public final ItemOrderProductBinding binding;
    public final OrderDetailsAdapter adapter;

    public ProductViewHolder(OrderDetailsAdapter adapter, final ItemOrderProductBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
