package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of a product card in the product lists (item_product, item_other_product).
 */
public final class ItemOtherProductBinding implements ViewBinding {
    public final CardView root;
    public final FrameLayout flAddQuantity;
    public final FrameLayout flMinusQuantity;
    public final AppCompatImageView ivAdd;
    public final AppCompatImageView ivProduct;
    public final AppCompatImageView ivStar;
    public final AppCompatImageView ivVegNonVeg;
    public final LinearLayoutCompat llPrice;
    public final LinearLayoutCompat llQuantityCounter;
    public final LinearLayoutCompat llRatingHolder;
    public final LinearLayoutCompat llRatings;
    public final AppCompatTextView tvAdd;
    public final TextView tvCustomizable;
    public final TextView tvDiscount;
    public final TextView tvNewPrice;
    public final TextView tvOldPrice;
    public final TextView tvOutOfStock;
    public final TextView tvProductCapacityWithUnit;
    public final AppCompatTextView tvQuantity;
    public final TextView tvStarRating;
    public final TextView tvTitleProduct;
    public final TextView tvTotalRatings;

    public ItemOtherProductBinding(CardView root, FrameLayout flAddQuantity, FrameLayout flMinusQuantity,
                                   AppCompatImageView ivAdd, AppCompatImageView ivProduct,
                                   AppCompatImageView ivStar, AppCompatImageView ivVegNonVeg,
                                   LinearLayoutCompat llPrice, LinearLayoutCompat llQuantityCounter,
                                   LinearLayoutCompat llRatingHolder, LinearLayoutCompat llRatings,
                                   AppCompatTextView tvAdd, TextView tvCustomizable, TextView tvDiscount,
                                   TextView tvNewPrice, TextView tvOldPrice, TextView tvOutOfStock,
                                   TextView tvProductCapacityWithUnit, AppCompatTextView tvQuantity,
                                   TextView tvStarRating, TextView tvTitleProduct, TextView tvTotalRatings) {
        this.root = root;
        this.flAddQuantity = flAddQuantity;
        this.flMinusQuantity = flMinusQuantity;
        this.ivAdd = ivAdd;
        this.ivProduct = ivProduct;
        this.ivStar = ivStar;
        this.ivVegNonVeg = ivVegNonVeg;
        this.llPrice = llPrice;
        this.llQuantityCounter = llQuantityCounter;
        this.llRatingHolder = llRatingHolder;
        this.llRatings = llRatings;
        this.tvAdd = tvAdd;
        this.tvCustomizable = tvCustomizable;
        this.tvDiscount = tvDiscount;
        this.tvNewPrice = tvNewPrice;
        this.tvOldPrice = tvOldPrice;
        this.tvOutOfStock = tvOutOfStock;
        this.tvProductCapacityWithUnit = tvProductCapacityWithUnit;
        this.tvQuantity = tvQuantity;
        this.tvStarRating = tvStarRating;
        this.tvTitleProduct = tvTitleProduct;
        this.tvTotalRatings = tvTotalRatings;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
