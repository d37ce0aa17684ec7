/*
 * Row holder for the loading footer that VendorAdapter creates for null entries; nothing is bound
 * to it.
 */
package app.vendor.ui;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import progress.LoadingItemBinding;

public final class LoadingViewHolder extends RecyclerView.ViewHolder {

    public LoadingViewHolder(LoadingItemBinding binding) {
        super((LinearLayoutCompat) binding.root);
    }
}
