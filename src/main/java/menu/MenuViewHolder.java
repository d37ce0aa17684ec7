/*
 * Holds a menu row's FooterBinding, whose root becomes itemView, together with the adapter that
 * made it. A dispatcher that is given only the holder can reach the adapter's listener from here.
 */
package menu;

import androidx.recyclerview.widget.RecyclerView;

import restaurant.RestaurantMenuAdapter;
import ui.binding.FooterBinding;

/**
 * Holder of a restaurant menu row; it keeps its adapter so a tap reaches the adapter's listener.
 */
public final class MenuViewHolder extends RecyclerView.ViewHolder {
    public final RestaurantMenuAdapter adapter;
    public final FooterBinding binding;

    public MenuViewHolder(RestaurantMenuAdapter adapter, FooterBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
