/*
 * Handles banner taps by passing the tapped banner from the activity's banner adapter to
 * AppUtils.openBannerTarget. It also runs endless scrolling. When the scroll content's bottom
 * reaches the viewport and no page is loading, it advances currentPage, appends a null footer
 * entry and calls loadVendors. VendorListCallback later removes that footer and clears the loading
 * flag.
 */
package app.vendor.ui;

import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;

import app.media.AppUtils;

import store.pocketmall.user.models.BannerResponse;
import store.pocketmall.user.ui.flow.vendor.VendorListActivity;

import home.BannerClickListener;

public final class VendorListScrollListener implements BannerClickListener, NestedScrollView.OnScrollChangeListener {

    public final VendorListActivity activity;

    public VendorListScrollListener(VendorListActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onBannerClick(int position) {
        AppUtils.openBannerTarget(this.activity, (BannerResponse) this.activity.bannerAdapter.images.get(position));
    }

    @Override
    public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Content bottom is compared with the activity scroll view's height plus scrollY: a bottom
        // of 2000, a height of 800 and a scrollY of 1200 give 2000 <= 2000, which triggers a load.
        if (!this.activity.vendorAdapter.loading && view.getChildAt(0).getBottom() <= ((NestedScrollView) this.activity.binding.nestedScrollView).getHeight() + scrollY) {
            VendorAdapter adapter = this.activity.vendorAdapter;
            ArrayList items = adapter.items;
            if (items != null && this.activity.hasMorePages) {
                this.activity.currentPage++;
                // Set before loadVendors, so scroll events that arrive while the request is
                // pending do nothing.
                adapter.loading = true;
                // a null entry is shown as the loading footer
                items.add(null);
                adapter.notifyItemInserted(items.size() - 1);
                this.activity.loadVendors();
            }
        }

    }
}
