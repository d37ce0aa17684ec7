/*
 * Wraps a ViewGroup root and six child views without looking anything up itself. Whoever builds it
 * supplies the views, already found, in id order along with the kind. getRoot returns the root
 * whatever the kind.
 */
package databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * One view binding for four row layouts that each hold six views. kind names the layout: 10 the
 * home category cards, 11 an address row, 12 a product variant row, 13 a similar-vendor card. The
 * six views come in the order of their ids, and every name of a slot points at the same view, so
 * a caller reads the names of its own layout.
 */
public final class CustomCategoriesBinding implements ViewBinding {
    /**
     * Stored but read nowhere here; all aliases exist for every kind, so a kind 11 caller can
     * still read cvCake, which is just its first view.
     */
    public final int kind;
    public final ViewGroup root;

    // kind 10
    public final View cvCake, cvDailyNeed, cvFood, cvGrocery, cvMedical, cvRetail;
    // kind 11
    public final View selectedIcon, typeIcon, addressText, deleteButton, editButton, labelText;
    // kind 12
    public final View radioButton, discountView, newPriceView, notAvailableView, oldPriceView, capacityView;
    // kind 13
    public final View ivShop, ivStar, llRatingHolder, tvReviews, tvStarRating, tvTitle;

    /**
     * No null checks or casts: all slots are plain View, so callers cast to the widget they
     * expect, and a wrong kind shows up only as a ClassCastException at that cast.
     */
    public CustomCategoriesBinding(ViewGroup root, View first, View second, View third, View fourth,
                                   View fifth, View sixth, int kind) {
        this.kind = kind;
        this.root = root;
        // A chained assignment gives all four fields the same reference; for kind 13, ivShop and
        // cvCake are one object, so changing one changes the other.
        cvCake = selectedIcon = radioButton = ivShop = first;
        cvDailyNeed = typeIcon = discountView = ivStar = second;
        cvFood = addressText = newPriceView = llRatingHolder = third;
        cvGrocery = deleteButton = notAvailableView = tvReviews = fourth;
        cvMedical = editButton = oldPriceView = tvStarRating = fifth;
        cvRetail = labelText = capacityView = tvTitle = sixth;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
