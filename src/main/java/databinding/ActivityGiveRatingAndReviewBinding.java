/*
 * Holds the views of the rating-and-review screen as final fields, so a screen reads them without
 * looking them up again. bind looks up each child id under the given root through find, casts each
 * one to its widget type and passes them to the constructor. The root itself is cast to
 * LinearLayout, so a root of another type throws ClassCastException. getRoot hands that root back
 * for the screen to show. Call bind only once the layout is inflated, because find searches the
 * existing view tree.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import store.pocketmall.user.R;

/**
 * View binding of activity_give_rating_and_review.
 */
public final class ActivityGiveRatingAndReviewBinding implements ViewBinding {
    /**
     * The inflated layout's top view; bind casts its argument to this type and getRoot returns it.
     */
    public final LinearLayout root;
    public final AppCompatImageView ivBack;
    public final AppCompatImageView ivImage;
    public final TextView tvName;
    public final MaterialRatingBar ratingBar;
    public final EditText etReview;
    public final TextView tvSubmit;

    public ActivityGiveRatingAndReviewBinding(LinearLayout root, AppCompatImageView ivBack,
                                              AppCompatImageView ivImage, TextView tvName,
                                              MaterialRatingBar ratingBar, EditText etReview,
                                              TextView tvSubmit) {
        this.root = root;
        this.ivBack = ivBack;
        this.ivImage = ivImage;
        this.tvName = tvName;
        this.ratingBar = ratingBar;
        this.etReview = etReview;
        this.tvSubmit = tvSubmit;
    }

    /**
     * Binds the views of activity_give_rating_and_review under root; a missing one throws, naming its id.
     */
    public static ActivityGiveRatingAndReviewBinding bind(View root) {
        // Arguments are evaluated left to right, so the root cast runs first and the first missing
        // id in this order is the one that gets reported.
        return new ActivityGiveRatingAndReviewBinding((LinearLayout) root,
                (AppCompatImageView) find(root, R.id.ivBack),
                (AppCompatImageView) find(root, R.id.ivImage),
                (TextView) find(root, R.id.tvName),
                (MaterialRatingBar) find(root, R.id.ratingBar),
                (EditText) find(root, R.id.etReview),
                (TextView) find(root, R.id.tvSubmit));
    }

    /**
     * Searches under root for id; when nothing is found it throws instead of returning null, so no
     * field of the binding is ever null after bind.
     */
    static View find(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // The message carries the id's resource name from getResourceName rather than the bare
            // integer, so a log shows which view the layout lacks.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
