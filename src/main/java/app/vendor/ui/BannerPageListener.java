/*
 * Copies the index of the banner page the user settles on into the activity's bannerPosition
 * field; scroll and scroll-state callbacks are ignored.
 */
package app.vendor.ui;

import androidx.viewpager.widget.ViewPager;

import store.pocketmall.user.ui.flow.vendor.VendorListActivity;

public final class BannerPageListener implements ViewPager.OnPageChangeListener {
    public final VendorListActivity activity;

    public BannerPageListener(VendorListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetInPixel) { }

    @Override
    public void onPageScrollStateChanged(int state) { }

    @Override
    public void onPageSelected(int position) {
        this.activity.bannerPosition = position;
    }
}
