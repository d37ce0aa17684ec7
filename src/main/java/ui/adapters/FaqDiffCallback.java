/*
 * DiffUtil rules for FAQs: rows match when their getId() results compare equal with ==, and a
 * matched row is rebound only when equals reports a change.
 */
package ui.adapters;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import store.pocketmall.user.models.FAQs;

public final class FaqDiffCallback extends DiffUtil.ItemCallback<FAQs> {
    @Override
    public boolean areItemsTheSame(@NonNull FAQs oldItem, @NonNull FAQs newItem) {
        return oldItem.getId() == newItem.getId();
    }

    @Override
    public boolean areContentsTheSame(@NonNull FAQs oldItem, @NonNull FAQs newItem) {
        return oldItem.equals(newItem);
    }
}
