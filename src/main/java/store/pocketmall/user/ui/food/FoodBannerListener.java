/*
 * Turns a banner position into the matching bannerAdapter.images entry, casts it to BannerResponse
 * and passes it to AppUtils.openBannerTarget. The position must lie within images.
 */
package store.pocketmall.user.ui.food;

import app.media.AppUtils;
import home.BannerClickListener;

import store.pocketmall.user.models.BannerResponse;

/**
 * A banner tap on the restaurant list opens the banner's target.
 */
public final class FoodBannerListener implements BannerClickListener {
    public final FoodActivity activity;

    public FoodBannerListener(FoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBannerClick(int position) {
        AppUtils.openBannerTarget(activity, (BannerResponse) activity.bannerAdapter.images.get(position));
    }
}
