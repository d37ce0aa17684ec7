/*
 * One class serves four card layouts. Each constructor overload takes the views of one layout and
 * sets only that layout's group of fields, so a reader must know which overload built an instance
 * before trusting a field. Some fields are shared across groups, as noted below. Only the search
 * card has an inflate method, which checks its three views in order and reports the first missing
 * id. Apart from root the fields are not final and can be reassigned after construction.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import store.pocketmall.user.R;

/**
 * One binding class for the card layouts rooted at a CardView: the vendor card (item_vendor), the
 * vendor's product card (item_vendor_product_list), the restaurant special card
 * (item_restaurant_special) and the search result card (item_search). Each constructor fills only
 * the fields of its layout; the others stay null.
 */
public final class VendorItemBinding implements ViewBinding {
    /**
     * root is the only final field and is set by every overload.
     */
    public final CardView root;

    // item_vendor
    public View viewProducts;
    public View starIcon;
    /**
     * ratingHolder is set by both the vendor overload and the vendor product overload.
     */
    public View ratingHolder;
    public View starRating;
    public View vendorInfo;
    public View vendorProducts;
    /**
     * starRatingText is set by the vendor overload and also by the restaurant special overload.
     */
    public TextView starRatingText;
    public TextView totalRatings;
    public View vendorName;

    // item_vendor_product_list
    public AppCompatImageView productImage;
    public View starImage;
    public View priceHolder;
    /**
     * discountView, newPriceView and oldPriceView are also filled by the restaurant special
     * overload, from its discount, new price and old price arguments.
     */
    public TextView discountView;
    public TextView newPriceView;
    public View oldPriceView;
    public View starRatingView;
    public View titleView;

    // item_restaurant_special
    public View itemImage;
    public View vegNonVegIcon;
    public View addLayout;
    public View descriptionText;
    public View nameText;

    // item_search: title and subtitle are the same views as name and shopName
    public View image;
    public View name;
    public View shopName;
    public View title;
    public View subtitle;

    /**
     * Overload for the vendor card; its FrameLayout second parameter sets it apart from the other
     * overloads at compile time.
     */
    public VendorItemBinding(CardView root, FrameLayout viewProducts, AppCompatImageView starIcon,
                             LinearLayoutCompat ratingHolder, LinearLayoutCompat starRating, LinearLayout vendorInfo,
                             RecyclerView vendorProducts, TextView starRatingText, TextView totalRatings,
                             TextView vendorName) {
        this.root = root;
        this.viewProducts = viewProducts;
        this.starIcon = starIcon;
        this.ratingHolder = ratingHolder;
        this.starRating = starRating;
        this.vendorInfo = vendorInfo;
        this.vendorProducts = vendorProducts;
        this.starRatingText = starRatingText;
        this.totalRatings = totalRatings;
        this.vendorName = vendorName;
    }

    /**
     * Overload for the vendor product card. Its fourth parameter is LinearLayout, while the
     * restaurant special overload takes LinearLayoutCompat there, which keeps the two overloads
     * apart even though both start with two AppCompatImageViews.
     */
    public VendorItemBinding(CardView root, AppCompatImageView productImage, AppCompatImageView starImage,
                             LinearLayout priceHolder, LinearLayoutCompat ratingHolder, TextView discountView,
                             TextView newPriceView, TextView oldPriceView, TextView starRatingView, TextView titleView) {
        this.root = root;
        this.productImage = productImage;
        this.starImage = starImage;
        this.priceHolder = priceHolder;
        this.ratingHolder = ratingHolder;
        this.discountView = discountView;
        this.newPriceView = newPriceView;
        this.oldPriceView = oldPriceView;
        this.starRatingView = starRatingView;
        this.titleView = titleView;
    }

    /**
     * Overload for the restaurant special card; the discount, price and rating texts go into
     * fields of other groups rather than new ones, so starRatingText holds this card's rating
     * here.
     */
    public VendorItemBinding(CardView root, AppCompatImageView itemImage, AppCompatImageView vegNonVegIcon,
                             LinearLayoutCompat addLayout, AppCompatTextView discountText, AppCompatTextView descriptionText,
                             AppCompatTextView nameText, AppCompatTextView newPriceText, AppCompatTextView oldPriceText,
                             AppCompatTextView starRatingText) {
        this.root = root;
        this.itemImage = itemImage;
        this.vegNonVegIcon = vegNonVegIcon;
        this.addLayout = addLayout;
        this.discountView = discountText;
        this.descriptionText = descriptionText;
        this.nameText = nameText;
        this.newPriceView = newPriceText;
        this.oldPriceView = oldPriceText;
        this.starRatingText = starRatingText;
    }

    /**
     * Overload for the search card. Writing through title or name changes the same TextView, but
     * reassigning one field later does not update its alias.
     */
    public VendorItemBinding(CardView root, AppCompatImageView image, TextView name, TextView shopName) {
        this.root = root;
        this.image = image;
        this.name = name;
        this.shopName = shopName;
        this.title = name;
        this.subtitle = shopName;
    }

    /**
     * Inflates the search result card without attaching it; RecyclerView attaches the row itself.
     */
    public static VendorItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The cast below requires the layout's root to be a CardView.
        View view = inflater.inflate(R.layout.item_search, parent, false);
        // missingId moves to the next id just before each lookup, so the exception names the first
        // absent view; for example, with image present and name absent, the message names
        // R.id.name.
        int missingId = R.id.image;
        AppCompatImageView image = ViewBindings.findChildViewById(view, R.id.image);
        if (image != null) {
            missingId = R.id.name;
            TextView name = ViewBindings.findChildViewById(view, R.id.name);
            if (name != null) {
                missingId = R.id.shopName;
                TextView shopName = ViewBindings.findChildViewById(view, R.id.shopName);
                if (shopName != null) {
                    return new VendorItemBinding((CardView) view, image, name, shopName);
                }
            }
        }
        // Reached only when one of the lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
