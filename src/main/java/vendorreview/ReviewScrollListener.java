/*
 * On each scroll, checks whether the list is near its end. If it is, and the pager's target screen
 * has more pages and its adapter is not loading, it calls loadMore on the pager.
 */
package vendorreview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.CallbackDispatcher;

import store.pocketmall.user.ui.flow.product.review.ProductReviewActivity;
import store.pocketmall.user.ui.flow.vendor.review.VendorReviewActivity;

/**
 * Asks the pager for the next review page once the last visible row is within five of the end,
 * while more pages exist and none is loading. The pager's target is the review screen.
 */
public final class ReviewScrollListener extends RecyclerView.OnScrollListener {
    public final CallbackDispatcher pager;

    public ReviewScrollListener(CallbackDispatcher pager) {
        this.pager = pager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Returns while more than five items remain past the last visible one: with 30 items, a
        // last visible position of 24 returns (30 > 29), and 25 goes on (30 > 30 is false).
        if (layoutManager.getItemCount() > layoutManager.findLastVisibleItemPosition() + 5) {
            return;
        }
        boolean canLoad;
        if (pager.target instanceof ProductReviewActivity) {
            ProductReviewActivity activity = (ProductReviewActivity) pager.target;
            canLoad = activity.hasMorePage && !activity.reviewAdapter.loading;
        } else {
            // Any target that is not a ProductReviewActivity is cast to VendorReviewActivity.
            VendorReviewActivity activity = (VendorReviewActivity) pager.target;
            canLoad = activity.hasMorePage && !activity.reviewAdapter.loading;
        }
        if (canLoad) {
            pager.loadMore();
        }
    }
}
