/*
 * Tells the list differ that two vendors are the same row when their IDs match, and that a row
 * needs redrawing when equals reports a difference.
 */
package app.productlist;

import androidx.recyclerview.widget.DiffUtil;

import store.pocketmall.user.models.VendorItem;

public final class VendorItemDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        return ((VendorItem) oldItem).getId() == ((VendorItem) newItem).getId();
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return oldItem.equals(newItem);
    }
}
