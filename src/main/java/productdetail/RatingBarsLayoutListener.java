/*
 * Runs after a layout pass, when the bar widths are known, and passes each of the five star bars
 * with its measured width to BaseActivity.updateProgressDrawable. Kind decides which activity type
 * the BaseActivity is cast to and which binding supplies the bars; a kind that does not match the
 * activity throws ClassCastException.
 */
package productdetail;

import android.view.ViewTreeObserver;

import androidx.core.widget.ContentLoadingProgressBar;

import ui.base.BaseActivity;

import store.pocketmall.user.ui.flow.product.product_detail.ProductDetailsActivity;
import store.pocketmall.user.ui.flow.vendor.VendorDetailActivity;

/**
 * Once the star bars are laid out, redraws each at its width so its fill matches its progress.
 * Kind 0 is the product screen, any other kind the vendor screen. It runs once and removes
 * itself.
 */
public final class RatingBarsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BaseActivity activity;
    public final int kind;

    public RatingBarsLayoutListener(BaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        ContentLoadingProgressBar[] bars;
        if (kind == 0) {
            ProductDetailsActivity productActivity = (ProductDetailsActivity) activity;
            // The product screen's bars are cast from their binding fields, while the vendor
            // binding already holds them as ContentLoadingProgressBar.
            bars = new ContentLoadingProgressBar[]{
                    (ContentLoadingProgressBar) productActivity.binding.ratingSection.progressOneStar,
                    (ContentLoadingProgressBar) productActivity.binding.ratingSection.progressTwoStar,
                    (ContentLoadingProgressBar) productActivity.binding.ratingSection.progressThreeStar,
                    (ContentLoadingProgressBar) productActivity.binding.ratingSection.progressFourStar,
                    (ContentLoadingProgressBar) productActivity.binding.ratingSection.progressFiveStar};
        } else {
            VendorDetailActivity vendorActivity = (VendorDetailActivity) activity;
            bars = new ContentLoadingProgressBar[]{vendorActivity.binding.progressOneStar,
                    vendorActivity.binding.progressTwoStar, vendorActivity.binding.progressThreeStar,
                    vendorActivity.binding.progressFourStar, vendorActivity.binding.progressFiveStar};
        }
        for (ContentLoadingProgressBar bar : bars) {
            // The width is read here because before layout it would still be 0.
            activity.updateProgressDrawable(bar, bar.getWidth());
        }
        // Removing the listener through the five-star bar's observer ends it after one run. This
        // only works if the listener was registered on that same view tree.
        bars[4].getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
