/*
 * DiffUtil rules for Feature rows: items match when their getId() results are equal under ==, and
 * a matched item is rebound only when equals finds a difference.
 */
package ui.adapters;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import store.pocketmall.user.models.Feature;

public final class FeatureDiffCallback extends DiffUtil.ItemCallback<Feature> {

    @Override
    public boolean areItemsTheSame(@NonNull Feature oldItem, @NonNull Feature newItem) {
        return oldItem.getId() == newItem.getId();
    }

    @Override
    public boolean areContentsTheSame(@NonNull Feature oldItem, @NonNull Feature newItem) {
        return oldItem.equals(newItem);
    }
}
