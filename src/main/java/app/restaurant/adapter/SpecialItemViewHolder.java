/*
 * Holder whose item view is the binding's root, so the binding must be inflated before the holder
 * is built. It keeps the binding's views and the owning SpecialItemAdapter.
 */
package app.restaurant.adapter;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.VendorItemBinding;

/**
 * Holder of a restaurant special card; it keeps its adapter and binding.
 */
public final class SpecialItemViewHolder extends RecyclerView.ViewHolder {
    public final SpecialItemAdapter adapter;
    public final VendorItemBinding binding;

    public SpecialItemViewHolder(SpecialItemAdapter adapter, VendorItemBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
