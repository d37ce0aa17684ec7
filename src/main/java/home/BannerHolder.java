/*
 * Pairs an inflated pager page with the listener its tap should reach, so one object can be handed
 * to the click dispatcher as its target.
 */
package home;

import android.view.View;

/**
 * One page of the home banner pager and the listener its tap goes to (ItemClickListener type 3).
 */
public final class BannerHolder {
    public final View itemView;
    public final BannerItemListener listener;

    public BannerHolder(View itemView, BannerItemListener listener) {
        this.itemView = itemView;
        this.listener = listener;
    }
}
