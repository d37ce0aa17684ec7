/*
 * Lets ListAdapter recognise the same filter across list updates, so a change in one filter's
 * selection rebinds only that chip.
 */
package items;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import store.pocketmall.user.models.FilterLocalItem;

/**
 * A filter is the same item when type and id match; its content is the same when the selection
 * matches too.
 */
public final class FilterDiffCallback extends DiffUtil.ItemCallback<FilterLocalItem> {
    @Override
    public boolean areItemsTheSame(@NonNull FilterLocalItem oldItem, @NonNull FilterLocalItem newItem) {
        // Both the id and the type must match. String.valueOf also lets two null types count as
        // equal, because each becomes the text null.
        return oldItem.getFilterId() == newItem.getFilterId()
                && String.valueOf(oldItem.getFilterType()).equals(String.valueOf(newItem.getFilterType()));
    }

    @Override
    public boolean areContentsTheSame(@NonNull FilterLocalItem oldItem, @NonNull FilterLocalItem newItem) {
        return areItemsTheSame(oldItem, newItem) && oldItem.isSelected() == newItem.isSelected();
    }
}
