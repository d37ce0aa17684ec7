package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Row binding; kind 3 is the restaurant card (item_restaurant_list). Fields are read as views and
 * cast by the callers.
 */
public final class ItemOrderBinding implements ViewBinding {
    public final int kind;
    public final View root;
    public final View restaurantCard;
    public final View restaurantImage;
    public final View vegNonVegIcon;
    public final View restaurantLayout;
    public final View cuisinesText;
    public final View offlineText;
    public final View ratingText;
    public final View nameText;

    public ItemOrderBinding(RelativeLayout root, CardView restaurantCard, AppCompatImageView restaurantImage,
                            AppCompatImageView vegNonVegIcon, LinearLayout restaurantLayout, TextView cuisinesText,
                            TextView offlineText, TextView ratingText, TextView nameText, int kind) {
        this.kind = kind;
        this.root = root;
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
        return root;
    }
}
