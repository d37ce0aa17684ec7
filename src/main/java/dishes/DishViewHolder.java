/*
 * Pairs a row view with the RestaurantListAdapter that made it; the adapter reference is final, so
 * it is set only here.
 */
package dishes;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.restaurant.adapter.RestaurantListAdapter;

/**
 * Holder of a restaurant row; it keeps its adapter so a tap reaches the adapter's listener.
 */
public final class DishViewHolder extends RecyclerView.ViewHolder {
    public final RestaurantListAdapter adapter;

    /**
     * super(view) makes view this holder's itemView.
     */
    public DishViewHolder(RestaurantListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
