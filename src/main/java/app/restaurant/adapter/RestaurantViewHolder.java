/*
 * Row holder for RestaurantListAdapter: keeps the adapter, whose items and context the bind code
 * reads, and the card binding whose root, cast to RelativeLayout, becomes the item view.
 */
package app.restaurant.adapter;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemOrderBinding;

public final class RestaurantViewHolder extends RecyclerView.ViewHolder {
    public final RestaurantListAdapter adapter;
    public final ItemOrderBinding binding;

    public RestaurantViewHolder(RestaurantListAdapter adapter, ItemOrderBinding binding) {
        super((RelativeLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
