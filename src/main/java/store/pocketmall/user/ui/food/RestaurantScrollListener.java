/*
 * Scroll listener that pages a FoodActivity's restaurant list, sharing the adapter's loading flag,
 * the page counter and the vendor list with it.
 */
package store.pocketmall.user.ui.food;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Loads the next restaurant page once the last visible row is within five of the end. A null
 * entry is added as the loading row; CallbackDispatcher kind 16 removes it.
 */
public final class RestaurantScrollListener extends RecyclerView.OnScrollListener {
    public final FoodActivity activity;

    public RestaurantScrollListener(FoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Returns while a page is loading, when no pages remain, or while more than five rows lie
        // past the last visible one: with 20 rows, last visible position 14 gives 20 > 19 and
        // waits, while 15 gives 20 > 20, false, so the next page loads.
        if (activity.vendorAdapter.isLoading || !activity.hasMorePages
                || layoutManager.getItemCount() > layoutManager.findLastVisibleItemPosition() + 5) {
            return;
        }
        // Set first, so the scroll events that follow return early instead of asking for the same
        // page again.
        activity.vendorAdapter.isLoading = true;
        activity.currentPage++;
        activity.vendors.add(null);
        activity.vendorAdapter.notifyItemInserted(activity.vendors.size() - 1);
        activity.loadVendors();
    }
}
