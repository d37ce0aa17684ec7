/*
 * Holds a vendor card's binding and its adapter; the binding's root is cast to CardView for the
 * superclass, so a root of any other type throws here.
 */
package app.productlist;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import databinding.CustomCategoriesBinding;

public final class VendorViewHolder extends RecyclerView.ViewHolder {
    public final CustomCategoriesBinding binding;
    public final VendorAdapter adapter;

    public VendorViewHolder(VendorAdapter adapter, CustomCategoriesBinding binding) {
        super((CardView) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
