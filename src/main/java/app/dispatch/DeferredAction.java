/*
 * Pairs a routing code with its target so one listener type can serve many screens. Readers cast
 * target according to kind, and onItemClick acts only for 25 and 26.
 */
package app.dispatch;

import app.media.LocationUpdateListener;
import store.pocketmall.user.ui.food.FoodActivity;
import store.pocketmall.user.ui.food.RestaurantDetailsActivity;

/**
 * A kind and the object it acts for.
 * Readers switch on kind: 19, 22 and the other values route location fixes to the address editor,
 * the city list and the auto/manual location screen (LocationResultCallback); 23 and 24 retry the
 * city list and the dashboard (PaymentClickHandler); the checkout screens keep their dialog in target.
 */
public final class DeferredAction implements LocationUpdateListener {
    public final int kind;
    public final Object target;

    public DeferredAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * A row tap forwarded by ItemClickListener (types 7, 12 and 16) with the row's position: 25 a
     * restaurant filter chip of FoodActivity, 26 a menu row of RestaurantDetailsActivity.
     */
    public void onItemClick(int position) {
        // Every other kind ignores the tap. A target of the wrong class for 25 or 26 throws
        // ClassCastException.
        if (kind == 25) {
            ((FoodActivity) target).selectFilter(position);
        } else if (kind == 26) {
            ((RestaurantDetailsActivity) target).showMenu(position);
        }
    }
}
