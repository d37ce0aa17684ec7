/*
 * Wraps the loading-row binding; its root must be a LinearLayoutCompat, and ProductListAdapter
 * makes its progress bar indeterminate when the row is bound.
 */
package app.products.ui;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import progress.LoadingItemBinding;

public final class LoadingViewHolder extends RecyclerView.ViewHolder {
    public final LoadingItemBinding binding;

    public LoadingViewHolder(LoadingItemBinding binding) {
        super((LinearLayoutCompat) binding.root);
        this.binding = binding;
    }
}
