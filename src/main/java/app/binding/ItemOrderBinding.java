/*
 * Holds the views of one inflated row for either of two layouts, so one adapter type can carry
 * both. Each constructor fills its own layout's fields and sets the other group to null, and
 * getRoot returns the shared root. Fields are typed View, so readers cast them back to TextView,
 * CardView and so on. Readers should check kind first, because the other group is null. Nothing
 * checks that kind matches the constructor that was used.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of two row layouts, told apart by kind: 2 is a My Orders row (item_my_orders), 3 a
 * restaurant row of the food list. The fields of the other layout stay null.
 */
public final class ItemOrderBinding implements ViewBinding {
    public final int kind;
    /**
     * A LinearLayout for the order row and a RelativeLayout for the restaurant row; it is typed
     * ViewGroup so both fit.
     */
    public final ViewGroup root;

    public final View tvDeliveryCharges;
    public final View tvOrderAmount;
    public final View tvOrderId;
    public final View tvOrderStatus;
    public final View tvOrderedDate;
    public final View tvTotalAmount;
    public final View tvVendorName;
    public final View tvViewDetails;

    public final View restaurantCard;
    public final View restaurantImage;
    public final View vegNonVegIcon;
    public final View restaurantLayout;
    public final View cuisinesText;
    public final View offlineText;
    public final View ratingText;
    public final View nameText;

    /**
     * Order-row form: stores the eight text views and leaves every restaurant field null. Pass 2
     * as kind to keep the class's convention.
     */
    public ItemOrderBinding(LinearLayout root, TextView tvDeliveryCharges, TextView tvOrderAmount, TextView tvOrderId,
                            TextView tvOrderStatus, TextView tvOrderedDate, TextView tvTotalAmount,
                            TextView tvVendorName, TextView tvViewDetails, int kind) {
        this.kind = kind;
        this.root = root;
        this.tvDeliveryCharges = tvDeliveryCharges;
        this.tvOrderAmount = tvOrderAmount;
        this.tvOrderId = tvOrderId;
        this.tvOrderStatus = tvOrderStatus;
        this.tvOrderedDate = tvOrderedDate;
        this.tvTotalAmount = tvTotalAmount;
        this.tvVendorName = tvVendorName;
        this.tvViewDetails = tvViewDetails;
        this.restaurantCard = null;
        this.restaurantImage = null;
        this.vegNonVegIcon = null;
        this.restaurantLayout = null;
        this.cuisinesText = null;
        this.offlineText = null;
        this.ratingText = null;
        this.nameText = null;
    }

    /**
     * Restaurant-row form: stores the card, image, icon, inner layout and four texts, and leaves
     * every order field null. Pass 3 as kind.
     */
    public ItemOrderBinding(RelativeLayout root, CardView restaurantCard, AppCompatImageView restaurantImage,
                            AppCompatImageView vegNonVegIcon, LinearLayout restaurantLayout, TextView cuisinesText,
                            TextView offlineText, TextView ratingText, TextView nameText, int kind) {
        this.kind = kind;
        this.root = root;
        this.tvDeliveryCharges = null;
        this.tvOrderAmount = null;
        this.tvOrderId = null;
        this.tvOrderStatus = null;
        this.tvOrderedDate = null;
        this.tvTotalAmount = null;
        this.tvVendorName = null;
        this.tvViewDetails = null;
        this.restaurantCard = restaurantCard;
        this.restaurantImage = restaurantImage;
        this.vegNonVegIcon = vegNonVegIcon;
        this.restaurantLayout = restaurantLayout;
        this.cuisinesText = cuisinesText;
        this.offlineText = offlineText;
        this.ratingText = ratingText;
        this.nameText = nameText;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns whichever root the constructor received, which is what ViewBinding hands to an
        // activity or adapter.
        return root;
    }
}
