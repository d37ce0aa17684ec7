/*
 * Turns a tapped position into navigation by reading the tapped item back from the fragment
 * adapter that kind selects. It depends on that adapter's list still matching the position that
 * was captured when the row was bound.
 */
package home;

import android.content.Context;

import app.media.AppUtils;

import store.pocketmall.user.ui.orders.OrderDetailsActivity;

/**
 * The home screen's list taps. Kind 0 is the banner grid and 1 the banner pager, both opening the
 * banner's target; kind 2 is a running order, opening its details.
 */
public final class HomeCallback implements BannerItemListener {
    public final int kind;
    public final HomeFragment fragment;

    public HomeCallback(HomeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        Context context = fragment.getContext();
        // A tap that arrives after the fragment has detached has no context to start an activity
        // with, so it is ignored.
        if (context == null) return;
        switch (kind) {
            case 0:
                AppUtils.openBannerTarget(context, fragment.gridAdapter.items.get(position));
                break;
            case 1:
                AppUtils.openBannerTarget(context, fragment.bannerAdapter.images.get(position));
                break;
            // Every kind other than 0 and 1 is treated as a running-order tap.
            default:
                context.startActivity(OrderDetailsActivity.newIntent(fragment.runningOrderAdapter.orders.get(position).getOrderId(), context));
                break;
        }
    }
}
