/*
 * Holds the binding for the loading row shown while the next page is fetched.
 */
package search;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import progress.LoadingItemBinding;

public final class ProgressViewHolder extends RecyclerView.ViewHolder {
    public final LoadingItemBinding binding;

    public ProgressViewHolder(LoadingItemBinding loadingItemBinding) {
        // The binding's root must be a LinearLayoutCompat.
        super((LinearLayoutCompat) loadingItemBinding.root);
        this.binding = loadingItemBinding;
    }
}
