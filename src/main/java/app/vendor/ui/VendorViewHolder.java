/*
 * Holds a vendor row's VendorItemBinding and the VendorAdapter that created it. Bind code and
 * click listeners reach the adapter's items, context and listener through it.
 */
package app.vendor.ui;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.VendorItemBinding;

public final class VendorViewHolder extends RecyclerView.ViewHolder {

    public final VendorItemBinding binding;
    public final VendorAdapter adapter;

    public VendorViewHolder(VendorAdapter adapter, VendorItemBinding binding) {

        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
