/*
 * Pairs a page view with a BannerClickListener, so a dispatcher that calls onItemClick reaches
 * onBannerClick through the default method.
 */
package home;

import android.view.View;

/**
 * One page of a banner pager whose listener is a BannerClickListener (ItemClickListener type 4).
 */
public final class BannerItemHolder {
    public final View itemView;
    public final BannerClickListener listener;

    public BannerItemHolder(View itemView, BannerClickListener listener) {
        this.itemView = itemView;
        this.listener = listener;
    }
}
