/*
 * Looks up every view of a dish row once, at construction, so binds reuse the references instead
 * of searching the tree. ProductListAdapter fills these views and replaces the children of the two
 * LinearLayouts on each bind.
 */
package app.restaurant.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import store.pocketmall.user.R;

/**
 * Holder of a dish row (restaurant_details_item_product); it keeps its adapter so clicks reach
 * the adapter's dispatcher.
 */
public final class RestaurantProductHolder extends RecyclerView.ViewHolder {
    public final ProductListAdapter adapter;
    public final AppCompatImageView imageView;
    public final AppCompatImageView vegNonVegIcon;
    public final TextView nameView;
    public final TextView priceView;
    public final TextView addView;
    /**
     * The adapter shows counterView and addView alternately; minusView and plusView carry the
     * clicks.
     */
    public final View counterView;
    public final View minusView;
    public final View plusView;
    public final TextView quantityView;
    /**
     * A dish's choice of variants (radio buttons) and of extras (check boxes); empty and hidden
     * when it has none.
     */
    public final LinearLayout variantsView;
    public final LinearLayout extrasView;

    public RestaurantProductHolder(ProductListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // Each id must exist in the inflated layout; a missing one leaves its field null and the
        // adapter fails when it binds.
        this.imageView = view.findViewById(R.id.ivProduct);
        this.vegNonVegIcon = view.findViewById(R.id.ivVegNonVeg);
        this.nameView = view.findViewById(R.id.tvTitleProduct);
        this.priceView = view.findViewById(R.id.tvNewPrice);
        this.addView = view.findViewById(R.id.tvAdd);
        this.counterView = view.findViewById(R.id.llQuantityCounter);
        this.minusView = view.findViewById(R.id.flMinusQuantity);
        this.plusView = view.findViewById(R.id.flAddQuantity);
        this.quantityView = view.findViewById(R.id.tvQuantity);
        this.variantsView = view.findViewById(R.id.llVariants);
        this.extrasView = view.findViewById(R.id.llExtras);
    }
}
