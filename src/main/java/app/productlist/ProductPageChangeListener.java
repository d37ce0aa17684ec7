/*
 * Reacts to page changes of a pager on the product details screen: on selection it fetches the
 * image view for that page from the activity's image adapter, and the scroll callbacks do nothing.
 */
package app.productlist;

import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import store.pocketmall.user.ui.flow.product.product_detail.ProductDetailsActivity;

public final class ProductPageChangeListener implements ViewPager.OnPageChangeListener {
    public final ProductDetailsActivity activity;

    public ProductPageChangeListener(ProductDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        ImageView imageView = (ImageView) activity.imageAdapter.imageViews.get(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
