/*
 * Holds one product row's binding along with the adapter, which binding uses to look up its item
 * and context.
 */
package search;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import ui.binding.VendorItemBinding;

public final class ProductViewHolder extends RecyclerView.ViewHolder {
    public final SearchResultsAdapter adapter;
    public final VendorItemBinding binding;

    public ProductViewHolder(SearchResultsAdapter searchResultsAdapter, VendorItemBinding vendorItemBinding) {
        // The binding's root must be a CardView, or this cast fails.
        super((CardView) vendorItemBinding.root);
        this.adapter = searchResultsAdapter;
        this.binding = vendorItemBinding;
    }
}
