package androidx.core.view.inputmethod;

import app.media.LocationUpdateListener;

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
     * A row tap forwarded by ItemClickListener (types 7, 12 and 16) with the row's position. No
     * kind written so far acts on it.
     */
    public void e(int position) {
    }
}
