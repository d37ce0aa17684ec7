/*
 * Holds the loading-row binding for RestaurantListAdapter, using its root, cast to
 * LinearLayoutCompat, as the item view.
 */
package app.restaurant.adapter;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import progress.LoadingItemBinding;

public final class ProgressViewHolder extends RecyclerView.ViewHolder {
    public final LoadingItemBinding binding;

    public ProgressViewHolder(LoadingItemBinding binding) {
        super((LinearLayoutCompat) binding.root);
        this.binding = binding;
    }
}
