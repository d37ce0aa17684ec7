/*
 * Holds the inflated vendor card binding and the adapter that created it. Through the holder,
 * binding code can reach the adapter's items and context. The binding's root must be a CardView.
 */
package app.search;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import ui.binding.VendorItemBinding;

public final class VendorViewHolder extends RecyclerView.ViewHolder {

    public final VendorSearchAdapter adapter;
    public final VendorItemBinding binding;

    public VendorViewHolder(VendorSearchAdapter adapter, VendorItemBinding binding) {
        super((CardView) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
