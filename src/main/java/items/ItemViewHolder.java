/*
 * The chip's TextView is the row's root view itself and is passed to the base class as itemView,
 * so binding needs no separate view lookup.
 */
package items;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of a filter chip; it keeps its adapter so a tap reaches the adapter's listener.
 */
public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final FilterAdapter adapter;
    public final TextView nameView;

    public ItemViewHolder(FilterAdapter adapter, TextView nameView) {
        super(nameView);
        this.adapter = adapter;
        this.nameView = nameView;
    }
}
