/*
 * Plain holder that looks up no views of its own. Its only extra state is the FilterAdapter that
 * created it, fixed at construction.
 */
package app.restaurant.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import items.FilterAdapter;

/**
 * Holder of a restaurant filter row; it keeps its adapter so a tap reaches the adapter's
 * listener.
 */
public final class RestaurantHolder extends RecyclerView.ViewHolder {
    public final FilterAdapter adapter;

    public RestaurantHolder(FilterAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
