/*
 * A view holder for the loading footer row. It wraps the inflated layout's root, which must be a
 * LinearLayoutCompat, and binds no data.
 */
package app.search;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import progress.LoadingItemBinding;

public final class LoadingViewHolder extends RecyclerView.ViewHolder {

    public LoadingViewHolder(LoadingItemBinding binding) {
        super((LinearLayoutCompat) binding.root);
    }
}
