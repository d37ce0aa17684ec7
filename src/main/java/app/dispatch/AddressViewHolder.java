/*
 * Row holder pairing the row's binding, whose root becomes the item view, with the adapter that
 * the click listeners read their dispatcher from.
 */
package app.dispatch;

import androidx.recyclerview.widget.RecyclerView;

import databinding.CustomCategoriesBinding;

public final class AddressViewHolder extends RecyclerView.ViewHolder {
    public final AddressAdapter adapter;
    public final CustomCategoriesBinding binding;

    public AddressViewHolder(AddressAdapter adapter, CustomCategoriesBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
