/*
 * Holds a product row's VendorItemBinding and the VendorProductAdapter that created it. The
 * binding's root becomes the row's itemView.
 */
package app.vendor.ui;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.VendorItemBinding;

public final class ProductViewHolder extends RecyclerView.ViewHolder {

    public final VendorItemBinding binding;
    public final VendorProductAdapter adapter;

    public ProductViewHolder(VendorProductAdapter adapter, VendorItemBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
