/*
 * Keeps HomeFragment.currentPage in step with the pager after a swipe or an auto-scroll, so the
 * next scroll step counts from the page now shown.
 */
package home;

import androidx.viewpager.widget.ViewPager;

/**
 * Follows the home banner pager, so the auto-scroll goes on from the page the user moved to.
 */
public final class BannerPageListener extends ViewPager.SimpleOnPageChangeListener {
    public final HomeFragment fragment;

    public BannerPageListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.currentPage = position;
    }
}
