/*
 * Shows reviews in a RecyclerView, with a loading row for each null entry. getItemViewType picks
 * the row kind from the entry, onCreateViewHolder makes the matching holder, and onBindViewHolder
 * fills only review rows. The loading flag is public for other code, such as the scroll listener,
 * to read; the adapter itself never sets it.
 */
package vendorreview;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.vendor.ui.LoadingViewHolder;
import progress.LoadingItemBinding;
import util.ViewInflater;

import store.pocketmall.user.R;
import store.pocketmall.user.models.ReviewItem;

/**
 * Review rows. While the next page loads, items ends with one null entry, shown as the loading
 * footer. The list is kept, not copied, so callers notify after changing it.
 */
public final class ReviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public boolean loading;
    public List items = new ArrayList();

    public void submitList(List list) {
        this.items = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 for a null entry (the loading footer) and 0 for anything else; onCreateViewHolder
        // depends on exactly these two values.
        return items.get(position) == null ? 1 : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new ReviewHolder(ViewInflater.inflate(parent, R.layout.vendor_review_item, parent, false));
        }
        return new LoadingViewHolder(LoadingItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ReviewHolder) {
            // Non-null entries are cast to ReviewItem, so the list must hold only ReviewItems and
            // nulls.
            ReviewItem review = (ReviewItem) items.get(position);
            ReviewHolder reviewHolder = (ReviewHolder) holder;
            reviewHolder.nameView.setText(review.getName());
            reviewHolder.ratingBar.setRating((float) review.getRating());
            reviewHolder.reviewView.setText(review.getReview());
            reviewHolder.dateView.setText(review.getCreatedAt());
        }
    }
}
