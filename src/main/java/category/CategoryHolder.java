/*
 * Row holder pairing a category row's binding with the adapter that created it.
 */
package category;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.FooterBinding;

/**
 * Holder of a category row; it keeps its adapter so a tap reaches the adapter's items.
 */
public final class CategoryHolder extends RecyclerView.ViewHolder {
    public final CategoryAdapter adapter;
    public final FooterBinding binding;

    public CategoryHolder(CategoryAdapter adapter, FooterBinding binding) {
        // The binding's root becomes itemView, the view that receives the tap.
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
