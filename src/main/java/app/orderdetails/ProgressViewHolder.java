/*
 * Holds a loading row whose root must be a LinearLayoutCompat; OrdersAdapter uses it for null list
 * entries.
 */
package app.orderdetails;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import progress.LoadingItemBinding;

public final class ProgressViewHolder extends RecyclerView.ViewHolder {

    public ProgressViewHolder(LoadingItemBinding binding) {
        super((LinearLayoutCompat) binding.root);
        this.binding = binding;
    }

    public final LoadingItemBinding binding;
}
