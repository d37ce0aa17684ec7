/*
 * Gives the review list screen typed access to its back button, title, review list and empty view,
 * looked up once from one root through ProductRatingSectionBinding.require; inflate creates that
 * root.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import store.pocketmall.user.R;

/**
 * A review list screen (activity_vendor_review), used for both vendor and product reviews.
 */
public final class ReviewListBinding implements ViewBinding {
    public final View root;
    public final View ivBack;
    public final TextView tvTitle;
    public final RecyclerView rvReviews;
    public final View tvEmpty;

    /**
     * Fields are final and set only here, so the root must hold all four ids.
     */
    public ReviewListBinding(View root) {
        this.root = root;
        this.ivBack = ProductRatingSectionBinding.require(root, R.id.ivBack);
        this.tvTitle = ProductRatingSectionBinding.require(root, R.id.tvTitle);
        this.rvReviews = ProductRatingSectionBinding.require(root, R.id.rvReviews);
        this.tvEmpty = ProductRatingSectionBinding.require(root, R.id.tvEmpty);
    }

    public static ReviewListBinding inflate(LayoutInflater inflater) {
        // With a null parent the root has no layout parameters until it is attached.
        return new ReviewListBinding(inflater.inflate(R.layout.activity_vendor_review, null, false));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
