/*
 * Moves the banner pager on one page per run and posts itself again on the fragment's handler, so
 * it keeps looping until something removes it.
 */
package home;

/**
 * The home banner auto-scroll (kind 13): shows the next banner, wrapping to the first, and runs
 * again 5 s later. The dashboard load posts it first and removes it before every reload.
 */
public final class BannerScrollRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public BannerScrollRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        HomeFragment fragment = (HomeFragment) target;
        int count = fragment.bannerAdapter.getCount();
        // With no banners the modulo below would divide by zero. Returning here also ends the
        // loop, because nothing posts the runnable again.
        if (count == 0) return;
        // With 5 banners and currentPage 4, the next page is (4 + 1) % 5 = 0, which wraps to the
        // first banner.
        fragment.currentPage = (fragment.currentPage + 1) % count;
        fragment.binding.bannerPager.setCurrentItem(fragment.currentPage, true);
        fragment.handler.postDelayed(this, 5000L);
    }
}
