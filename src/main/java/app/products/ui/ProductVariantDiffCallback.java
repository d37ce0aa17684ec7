/*
 * Tells ListAdapter that two variants are the same row when their ids match, and that the row is
 * unchanged when equals returns true; otherwise the row is rebound.
 */
package app.products.ui;

import android.annotation.SuppressLint;

import androidx.recyclerview.widget.DiffUtil;

import store.pocketmall.user.models.ProductVariantItem;

public final class ProductVariantDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        return ((ProductVariantItem) oldItem).getId() == ((ProductVariantItem) newItem).getId();
    }

    @Override
    @SuppressLint("DiffUtilEquals")
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return oldItem.equals(newItem);
    }
}
