/*
 * Holds a category row's FooterBinding and the CategoryAdapter that created it. The binding's
 * rootLayout becomes the row's itemView.
 */
package app.vendor.ui;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.FooterBinding;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {

    public final FooterBinding binding;
    public final CategoryAdapter adapter;

    public CategoryViewHolder(CategoryAdapter adapter, FooterBinding binding) {
        super(binding.rootLayout);
        this.adapter = adapter;
        this.binding = binding;
    }
}
