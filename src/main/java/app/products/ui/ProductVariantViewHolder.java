/*
 * Holds one variant row's CustomCategoriesBinding together with the ProductVariantAdapter that
 * created it, which onBindViewHolder reads for the current list and the vendor flags.
 */
package app.products.ui;

import androidx.recyclerview.widget.RecyclerView;

import databinding.CustomCategoriesBinding;

public final class ProductVariantViewHolder extends RecyclerView.ViewHolder {
    public final ProductVariantAdapter adapter;
    public final CustomCategoriesBinding binding;

    public ProductVariantViewHolder(ProductVariantAdapter adapter, CustomCategoriesBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
