/*
 * Holds typed references to every vendor-screen view that code updates: name, address, cuisines,
 * description, timing, rating summary, shop photo, sections that can be hidden and the product
 * list. The constructor fills all of them in one pass from a single root through
 * ProductRatingSectionBinding.require, and never again. inflate creates that root from
 * activity_vendor_detail. Callers write to the views through these fields and show getRoot().
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import store.pocketmall.user.R;

/**
 * The vendor screen (activity_vendor_detail): shop details, rating summary with one bar per star
 * value, and the vendor's products.
 */
public final class VendorDetailBinding implements ViewBinding {
    /**
     * The inflated layout root; every other field is a view found below it.
     */
    public final View root;
    public final TextView tvVendorName;
    public final TextView tvAddress;
    public final TextView tvCuisines;
    public final TextView tvCuisinesTitle;
    public final TextView tvDescription;
    public final TextView tvTiming;
    public final TextView tvRating;
    public final TextView tvAvgRating;
    public final TextView tvTotalReviews;
    /**
     * The count texts run from one star to five, in the same order as the five progress bars
     * declared below; each text pairs with the bar of the same star value.
     */
    public final TextView tvOneStarCount;
    public final TextView tvTwoStarCount;
    public final TextView tvThreeStarCount;
    public final TextView tvFourStarCount;
    public final TextView tvFiveStarCount;
    public final TextView tvProductsTitle;
    public final TextView tvViewMoreProducts;
    public final TextView tvToolbarTitle;
    public final ImageView ivShopPhoto;
    public final ImageView ivBack;
    /**
     * The star bars are typed as ContentLoadingProgressBar, so the layout must use that class for
     * all five ids.
     */
    public final ContentLoadingProgressBar progressOneStar;
    public final ContentLoadingProgressBar progressTwoStar;
    public final ContentLoadingProgressBar progressThreeStar;
    public final ContentLoadingProgressBar progressFourStar;
    public final ContentLoadingProgressBar progressFiveStar;
    public final RatingBar ratingBar;
    /**
     * Typed only as View, so the layout may use any view class for these ids, and only View
     * methods are reachable through them.
     */
    public final View layoutDescription;
    public final View shopPhotosView;
    public final View layoutReviews;
    public final View reviewsDivider;
    public final View productsDivider;
    public final View layoutVendorClosed;
    public final View layoutContent;
    /**
     * Must be a RecyclerView; no adapter or layout manager is set here, so the caller has to
     * provide both.
     */
    public final RecyclerView rvProducts;

    /**
     * Each lookup is independent of the others, so their order does not matter. A field's declared
     * type is the type its view must have in the layout: for example, ivShopPhoto and ivBack must
     * be ImageViews here, although other screens type ivBack as View.
     */
    public VendorDetailBinding(View root) {
        this.root = root;
        this.tvVendorName = ProductRatingSectionBinding.require(root, R.id.tvVendorName);
        this.tvAddress = ProductRatingSectionBinding.require(root, R.id.tvAddress);
        this.tvCuisines = ProductRatingSectionBinding.require(root, R.id.tvCuisines);
        this.tvCuisinesTitle = ProductRatingSectionBinding.require(root, R.id.tvCuisinesTitle);
        this.tvDescription = ProductRatingSectionBinding.require(root, R.id.tvDescription);
        this.tvTiming = ProductRatingSectionBinding.require(root, R.id.tvTiming);
        this.tvRating = ProductRatingSectionBinding.require(root, R.id.tvRating);
        this.tvAvgRating = ProductRatingSectionBinding.require(root, R.id.tvAvgRating);
        this.tvTotalReviews = ProductRatingSectionBinding.require(root, R.id.tvTotalReviews);
        this.tvOneStarCount = ProductRatingSectionBinding.require(root, R.id.tvOneStarCount);
        this.tvTwoStarCount = ProductRatingSectionBinding.require(root, R.id.tvTwoStarCount);
        this.tvThreeStarCount = ProductRatingSectionBinding.require(root, R.id.tvThreeStarCount);
        this.tvFourStarCount = ProductRatingSectionBinding.require(root, R.id.tvFourStarCount);
        this.tvFiveStarCount = ProductRatingSectionBinding.require(root, R.id.tvFiveStarCount);
        this.tvProductsTitle = ProductRatingSectionBinding.require(root, R.id.tvProductsTitle);
        this.tvViewMoreProducts = ProductRatingSectionBinding.require(root, R.id.tvViewMoreProducts);
        this.tvToolbarTitle = ProductRatingSectionBinding.require(root, R.id.tvToolbarTitle);
        this.ivShopPhoto = ProductRatingSectionBinding.require(root, R.id.ivShopPhoto);
        this.ivBack = ProductRatingSectionBinding.require(root, R.id.ivBack);
        this.progressOneStar = ProductRatingSectionBinding.require(root, R.id.progressOneStar);
        this.progressTwoStar = ProductRatingSectionBinding.require(root, R.id.progressTwoStar);
        this.progressThreeStar = ProductRatingSectionBinding.require(root, R.id.progressThreeStar);
        this.progressFourStar = ProductRatingSectionBinding.require(root, R.id.progressFourStar);
        this.progressFiveStar = ProductRatingSectionBinding.require(root, R.id.progressFiveStar);
        this.ratingBar = ProductRatingSectionBinding.require(root, R.id.ratingBar);
        this.layoutDescription = ProductRatingSectionBinding.require(root, R.id.layoutDescription);
        this.shopPhotosView = ProductRatingSectionBinding.require(root, R.id.shopPhotosView);
        this.layoutReviews = ProductRatingSectionBinding.require(root, R.id.layoutReviews);
        this.reviewsDivider = ProductRatingSectionBinding.require(root, R.id.reviewsDivider);
        this.productsDivider = ProductRatingSectionBinding.require(root, R.id.productsDivider);
        this.layoutVendorClosed = ProductRatingSectionBinding.require(root, R.id.layoutVendorClosed);
        this.layoutContent = ProductRatingSectionBinding.require(root, R.id.layoutContent);
        this.rvProducts = ProductRatingSectionBinding.require(root, R.id.rvProducts);
    }

    /**
     * The null parent leaves the root without layout parameters until it is attached, for example
     * through setContentView(getRoot()).
     */
    public static VendorDetailBinding inflate(LayoutInflater inflater) {
        return new VendorDetailBinding(inflater.inflate(R.layout.activity_vendor_detail, null, false));
    }

    /**
     * Returns the same root on every call, the one the fields were found under.
     */
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
