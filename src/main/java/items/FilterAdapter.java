/*
 * Shows filter chips from a ListAdapter, which compares each submitted list with
 * FilterDiffCallback and rebinds only the rows that changed. Each bind writes the filter's name
 * and its selection state onto the holder's TextView. Clicks go through an ItemClickListener of
 * type 7 that carries the holder, and the holder's adapter field leads back to this adapter's
 * listener.
 */
package items;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import app.dispatch.DeferredAction;
import androidx.recyclerview.widget.ListAdapter;

import app.dispatch.ItemClickListener;
import util.ViewInflater;

import store.pocketmall.user.R;
import store.pocketmall.user.models.FilterLocalItem;

/**
 * The restaurant filters, one chip each; a selected filter is shown selected. A tap goes to
 * listener with the row position.
 */
public final class FilterAdapter extends ListAdapter<FilterLocalItem, ItemViewHolder> {
    public final DeferredAction listener;

    public FilterAdapter(FilterDiffCallback callback, DeferredAction listener) {
        super(callback);
        this.listener = listener;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(this, (TextView) ViewInflater.inflate(parent, R.layout.food_item_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        FilterLocalItem item = getCurrentList().get(position);
        holder.nameView.setText(item.getName());
        // Selection is set on every bind because holders are reused; without it, a recycled chip
        // would keep another filter's selected state.
        holder.nameView.setSelected(item.isSelected());
        holder.itemView.setOnClickListener(new ItemClickListener(position, 7, holder));
    }
}
