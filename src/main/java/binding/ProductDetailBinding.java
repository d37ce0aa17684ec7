/*
 * View binding for the product screen. The constructor resolves all children in field order with
 * ProductRatingSectionBinding.require, so a layout missing any listed id fails at construction
 * with that id's resource name, not later at use. Two included layouts are wrapped: the empty view
 * through ErrorBinding.bind, and the rating summary as a nested ProductRatingSectionBinding built
 * on the included root. inflate creates the layout without a parent, and getRoot returns that view
 * for the caller to show.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import me.relex.circleindicator.CircleIndicator;

import ui.binding.ErrorBinding;

import store.pocketmall.user.R;

/**
 * The product screen (activity_product_details). layoutEmpty is the included empty view and
 * ratingSection the included rating summary.
 */
public final class ProductDetailBinding implements ViewBinding {
    /**
     * The inflated screen; every other field is a descendant of it.
     */
    public final View root;
    public final ErrorBinding layoutEmpty;
    /**
     * The section requires its own tvAvgRating, tvTotalReviews and ratingBar, ids this class also
     * resolves from the screen root below. Which view those outer fields receive therefore depends
     * on the layout.
     */
    public final ProductRatingSectionBinding ratingSection;
    public final View layoutBottomBar;
    public final View layoutContent;
    public final View layoutReviews;
    public final View layoutReviewList;
    public final View layoutCartActions;
    public final View layoutVendorClosed;
    public final View otherProductsDivider;
    public final TextView tvToolbarTitle;
    public final TextView tvBrand;
    public final TextView tvProductName;
    public final TextView tvDescriptionTitle;
    public final TextView tvDescription;
    public final TextView tvAdditionalInfoTitle;
    public final TextView tvAdditionalInfo;
    public final TextView tvAvgRating;
    public final TextView tvTotalReviews;
    public final TextView tvMoreFromVendor;
    public final TextView tvViewMoreProducts;
    public final TextView tvSimilarVendorsTitle;
    public final TextView tvFeaturesTitle;
    public final TextView tvFaqsTitle;
    public final TextView cartBadge;
    public final TextView tvAddToCart;
    public final ImageView ivGiftWrap;
    public final ImageView ivBack;
    public final ImageView ivCart;
    public final ViewPager vpImages;
    public final CircleIndicator pageIndicator;
    public final RatingBar ratingBar;
    public final RecyclerView rvVariants;
    public final RecyclerView rvOtherProducts;
    public final RecyclerView rvSimilarVendors;
    public final RecyclerView rvFeatures;
    public final RecyclerView rvFaqs;
    public final RecyclerView rvReviews;

    public ProductDetailBinding(View root) {
        this.root = root;
        // The include id is looked up first, and the found view is then bound on its own.
        this.layoutEmpty = ErrorBinding.bind(ProductRatingSectionBinding.require(root, R.id.layoutEmpty));
        // The nested binding runs require again inside the section, so a section missing a star
        // bar or count also fails here.
        this.ratingSection = new ProductRatingSectionBinding(ProductRatingSectionBinding.require(root, R.id.ratingSection));
        // Layout blocks come first, then texts, images, pager and lists; the order only decides
        // which missing id is reported first.
        this.layoutBottomBar = ProductRatingSectionBinding.require(root, R.id.layoutBottomBar);
        this.layoutContent = ProductRatingSectionBinding.require(root, R.id.layoutContent);
        this.layoutReviews = ProductRatingSectionBinding.require(root, R.id.layoutReviews);
        this.layoutReviewList = ProductRatingSectionBinding.require(root, R.id.layoutReviewList);
        this.layoutCartActions = ProductRatingSectionBinding.require(root, R.id.layoutCartActions);
        this.layoutVendorClosed = ProductRatingSectionBinding.require(root, R.id.layoutVendorClosed);
        this.otherProductsDivider = ProductRatingSectionBinding.require(root, R.id.otherProductsDivider);
        this.tvToolbarTitle = ProductRatingSectionBinding.require(root, R.id.tvToolbarTitle);
        this.tvBrand = ProductRatingSectionBinding.require(root, R.id.tvBrand);
        this.tvProductName = ProductRatingSectionBinding.require(root, R.id.tvProductName);
        this.tvDescriptionTitle = ProductRatingSectionBinding.require(root, R.id.tvDescriptionTitle);
        this.tvDescription = ProductRatingSectionBinding.require(root, R.id.tvDescription);
        this.tvAdditionalInfoTitle = ProductRatingSectionBinding.require(root, R.id.tvAdditionalInfoTitle);
        this.tvAdditionalInfo = ProductRatingSectionBinding.require(root, R.id.tvAdditionalInfo);
        // These two, like ratingBar below, share ids with the rating section; see the
        // ratingSection field.
        this.tvAvgRating = ProductRatingSectionBinding.require(root, R.id.tvAvgRating);
        this.tvTotalReviews = ProductRatingSectionBinding.require(root, R.id.tvTotalReviews);
        this.tvMoreFromVendor = ProductRatingSectionBinding.require(root, R.id.tvMoreFromVendor);
        this.tvViewMoreProducts = ProductRatingSectionBinding.require(root, R.id.tvViewMoreProducts);
        this.tvSimilarVendorsTitle = ProductRatingSectionBinding.require(root, R.id.tvSimilarVendorsTitle);
        this.tvFeaturesTitle = ProductRatingSectionBinding.require(root, R.id.tvFeaturesTitle);
        this.tvFaqsTitle = ProductRatingSectionBinding.require(root, R.id.tvFaqsTitle);
        this.cartBadge = ProductRatingSectionBinding.require(root, R.id.cartBadge);
        this.tvAddToCart = ProductRatingSectionBinding.require(root, R.id.tvAddToCart);
        this.ivGiftWrap = ProductRatingSectionBinding.require(root, R.id.ivGiftWrap);
        this.ivBack = ProductRatingSectionBinding.require(root, R.id.ivBack);
        this.ivCart = ProductRatingSectionBinding.require(root, R.id.ivCart);
        this.vpImages = ProductRatingSectionBinding.require(root, R.id.vpImages);
        this.pageIndicator = ProductRatingSectionBinding.require(root, R.id.pageIndicator);
        this.ratingBar = ProductRatingSectionBinding.require(root, R.id.ratingBar);
        this.rvVariants = ProductRatingSectionBinding.require(root, R.id.rvVariants);
        this.rvOtherProducts = ProductRatingSectionBinding.require(root, R.id.rvOtherProducts);
        this.rvSimilarVendors = ProductRatingSectionBinding.require(root, R.id.rvSimilarVendors);
        this.rvFeatures = ProductRatingSectionBinding.require(root, R.id.rvFeatures);
        this.rvFaqs = ProductRatingSectionBinding.require(root, R.id.rvFaqs);
        this.rvReviews = ProductRatingSectionBinding.require(root, R.id.rvReviews);
    }

    public static ProductDetailBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the caller must attach getRoot, typically with
        // setContentView.
        return new ProductDetailBinding(inflater.inflate(R.layout.activity_product_details, null, false));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
