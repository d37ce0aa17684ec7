/*
 * View binding for the rating summary, built on the section root that ProductDetailBinding passes
 * in. Its static require is the shared lookup every binding here uses: it finds a child by id
 * through ViewBindings and throws a NullPointerException naming the resource when the child is
 * absent.
 */
package binding;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import store.pocketmall.user.R;

/**
 * The rating summary of the product screen (layout_product_rating_section): average, total, stars
 * and one bar with its count per star value.
 */
public final class ProductRatingSectionBinding implements ViewBinding {
    public final View root;
    public final View layoutRatingDetails;
    /**
     * Only ratingBar, tvOneStarCount and tvTwoStarCount have concrete types; the rest are plain
     * View, so callers must cast them to set text or progress.
     */
    public final View tvAvgRating;
    public final View tvTotalReviews;
    public final RatingBar ratingBar;
    public final View progressOneStar;
    public final View progressTwoStar;
    public final View progressThreeStar;
    public final View progressFourStar;
    public final View progressFiveStar;
    public final TextView tvOneStarCount;
    public final TextView tvTwoStarCount;
    public final View tvThreeStarCount;
    public final View tvFourStarCount;
    public final View tvFiveStarCount;

    public ProductRatingSectionBinding(View root) {
        this.root = root;
        this.layoutRatingDetails = require(root, R.id.layoutRatingDetails);
        this.tvAvgRating = require(root, R.id.tvAvgRating);
        this.tvTotalReviews = require(root, R.id.tvTotalReviews);
        this.ratingBar = require(root, R.id.ratingBar);
        this.progressOneStar = require(root, R.id.progressOneStar);
        this.progressTwoStar = require(root, R.id.progressTwoStar);
        this.progressThreeStar = require(root, R.id.progressThreeStar);
        this.progressFourStar = require(root, R.id.progressFourStar);
        this.progressFiveStar = require(root, R.id.progressFiveStar);
        this.tvOneStarCount = require(root, R.id.tvOneStarCount);
        this.tvTwoStarCount = require(root, R.id.tvTwoStarCount);
        this.tvThreeStarCount = require(root, R.id.tvThreeStarCount);
        this.tvFourStarCount = require(root, R.id.tvFourStarCount);
        this.tvFiveStarCount = require(root, R.id.tvFiveStarCount);
    }

    /**
     * Fails with the resource name of a missing child, like a generated view binding.
     */
    public static <T extends View> T require(View root, int id) {
        // T is inferred from the receiving field, so a view of another class fails with
        // ClassCastException where the result is stored, not here.
        T child = ViewBindings.findChildViewById(root, id);
        if (child == null) {
            // getResourceName throws Resources.NotFoundException for an id it cannot resolve, and
            // that exception replaces this message.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return child;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
