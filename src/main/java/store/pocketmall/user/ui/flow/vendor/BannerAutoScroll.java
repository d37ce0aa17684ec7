/*
 * Each run moves to the next page with a modulo wrap: with 4 pages, page 3 becomes (3+1)%4 = 0.
 * Each run then reposts itself, so one post starts a loop that only handler.removeCallbacks stops.
 */
package store.pocketmall.user.ui.flow.vendor;

import android.os.Handler;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Moves a banner pager to its next page, wrapping to the first, then runs again after 2500 ms.
 */
public final class BannerAutoScroll implements Runnable {
    public final Handler handler;
    public final ViewPager pager;

    public BannerAutoScroll(Handler handler, ViewPager pager) {
        this.handler = handler;
        this.pager = pager;
    }

    @Override
    public void run() {
        PagerAdapter adapter = pager.getAdapter();
        // With no adapter or no pages, the move is skipped but the repost still happens. The loop
        // therefore waits for pages to arrive.
        if (adapter != null && adapter.getCount() > 0) {
            pager.setCurrentItem((pager.getCurrentItem() + 1) % adapter.getCount(), true);
        }
        handler.postDelayed(this, 2500L);
    }
}
