/*
 * A single-method callback, so a lambda can serve as the row tap handler.
 */
package app.restaurant.adapter;

/**
 * Row tap on a restaurant list; position is the adapter position captured at bind time.
 */
public interface RestaurantClickListener {
    void onItemClick(int position);
}
