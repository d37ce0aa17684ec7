/*
 * Shows a fixed count of special-item cards. onCreateViewHolder inflates one card layout for every
 * view type, checks each required child view in turn and wraps them all in a VendorItemBinding.
 * onBindViewHolder sets no text or images and only attaches a click listener built from the
 * position. The adapter keeps no item list, so the row count never changes.
 */
package app.restaurant.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.dispatch.ItemClickListener;
import store.pocketmall.user.R;
import ui.binding.VendorItemBinding;
import util.ViewInflater;

public final class SpecialItemAdapter extends RecyclerView.Adapter {

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is not read; every row uses this one layout.
        View view = ViewInflater.inflate(parent, R.layout.item_restaurant_special, parent, false);
        // Each lookup records its id so the error below names the missing view.
        int missingId = R.id.ivRestaurantItem;
        AppCompatImageView itemImage = ViewBindings.findChildViewById(view,
                R.id.ivRestaurantItem);
        if (itemImage != null) {
            missingId = R.id.ivVegNonVeg;
            AppCompatImageView vegNonVegIcon = ViewBindings.findChildViewById(view,
                    R.id.ivVegNonVeg);
            if (vegNonVegIcon != null) {
                missingId = R.id.llAdd;
                LinearLayoutCompat addLayout = ViewBindings.findChildViewById(view,
                        R.id.llAdd);
                if (addLayout != null) {
                    missingId = R.id.tvDiscount;
                    AppCompatTextView discountText = ViewBindings.findChildViewById(view,
                            R.id.tvDiscount);
                    if (discountText != null) {
                        missingId = R.id.tvItemDescription;
                        AppCompatTextView descriptionText = ViewBindings.findChildViewById(view,
                                R.id.tvItemDescription);
                        if (descriptionText != null) {
                            missingId = R.id.tvItemName;
                            AppCompatTextView nameText = ViewBindings.findChildViewById(view,
                                    R.id.tvItemName);
                            if (nameText != null) {
                                missingId = R.id.tvNewPrice;
                                AppCompatTextView newPriceText = ViewBindings.findChildViewById(
                                        view, R.id.tvNewPrice);
                                if (newPriceText != null) {
                                    missingId = R.id.tvOldPrice;
                                    AppCompatTextView oldPriceText = ViewBindings
                                            .findChildViewById(view, R.id.tvOldPrice);
                                    if (oldPriceText != null) {
                                        missingId = R.id.tvStarRating;
                                        AppCompatTextView starRatingText = ViewBindings
                                                .findChildViewById(view, R.id.tvStarRating);
                                        if (starRatingText != null) {
                                            // The inflated root must be a CardView, or this cast
                                            // throws ClassCastException.
                                            CardView card = (CardView) view;
                                            VendorItemBinding binding = new VendorItemBinding(card, itemImage,
                                                    vegNonVegIcon, addLayout, discountText, descriptionText,
                                                    nameText, newPriceText, oldPriceText, starRatingText);
                                            return new SpecialItemViewHolder(this, binding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId names the first view not found, e.g.
        // a layout lacking tvOldPrice reports the resource name of R.id.tvOldPrice.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only SpecialItemViewHolder instances.
        SpecialItemViewHolder specialHolder = (SpecialItemViewHolder) holder;
        // Views keep whatever the layout inflated; only the listener changes, and it carries the
        // position at this bind.
        specialHolder.itemView.setOnClickListener(new ItemClickListener(position, 13, specialHolder));

    }


    @Override
    public int getItemCount() {
        // Constant, so the list always shows nine cards whatever data exists elsewhere.
        return 9;
    }
}
