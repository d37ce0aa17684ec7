/*
 * Keeps the adapter, row position and kind fixed at bind time, and on click forwards that position
 * to the adapter's dispatcher as an add or a decrease. The position is the one from binding, so
 * the row must be rebound after the list changes.
 */
package app.restaurant.adapter;

import android.view.View;

import app.dispatch.CallbackDispatcher;

/**
 * Cart buttons of a dish row: kind 0 adds one, any other kind removes one. The dispatcher is read
 * at click time and may be null.
 */
public final class DishCartClickListener implements View.OnClickListener {
    public final ProductListAdapter adapter;
    public final int position;
    public final int kind;

    public DishCartClickListener(ProductListAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // With a null dispatcher the click does nothing.
        CallbackDispatcher dispatcher = adapter.dispatcher;
        if (dispatcher == null) {
            return;
        }
        if (kind == 0) {
            dispatcher.addToCart(position);
        } else {
            dispatcher.decreaseCartItem(position);
        }
    }
}
