/*
 * Holds the four views of one review row, looked up once in the constructor so that ReviewAdapter
 * can set the name, rating, text and date on each bind without searching the row again.
 */
package vendorreview;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import store.pocketmall.user.R;

/**
 * Holder of a review row (vendor_review_item).
 */
public final class ReviewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final RatingBar ratingBar;
    public final TextView reviewView;
    public final TextView dateView;

    public ReviewHolder(View view) {
        super(view);
        this.nameView = view.findViewById(R.id.tvReviewerName);
        this.ratingBar = view.findViewById(R.id.ratingBar);
        this.reviewView = view.findViewById(R.id.tvReview);
        this.dateView = view.findViewById(R.id.tvReviewDate);
    }
}
