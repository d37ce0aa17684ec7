package androidx.core.view.inputmethod;

import app.media.LocationUpdateListener;
import store.pocketmall.user.ui.food.FoodActivity;
import store.pocketmall.user.ui.food.RestaurantDetailsActivity;

/**
 * A kind and the object it acts for (also imported as DeferredAction and events.EventWrapper).
 * Readers switch on a: 19, 22 and the other values route location fixes to the address editor,
 * the city list and the auto/manual location screen (LocationResultCallback); 23 and 24 retry the
 * city list and the dashboard (PaymentClickHandler); the checkout screens keep their dialog in b_3.
 */
public final class a_2 implements LocationUpdateListener {
    public final int a;
    public final Object b_3;

    public a_2(int a, Object b_3) {
        this.a = a;
        this.b_3 = b_3;
    }

    /**
     * A row tap forwarded by ItemClickListener (types 7, 12 and 16) with the row's position: 25 a
     * restaurant filter chip of FoodActivity, 26 a menu row of RestaurantDetailsActivity.
     */
    public void e(int position) {
        if (a == 25) {
            ((FoodActivity) b_3).selectFilter(position);
        } else if (a == 26) {
            ((RestaurantDetailsActivity) b_3).showMenu(position);
        }
    }
}
