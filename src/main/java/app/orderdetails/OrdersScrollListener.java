/*
 * Pages the orders list. On each scroll it records the layout manager, item count and last visible
 * position on the activity. When the end is within five items, no load is running and the activity
 * allows more, it sets the loading flag, raises the page number, appends a null spinner entry and
 * calls loadOrders.
 */
package app.orderdetails;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import store.pocketmall.user.ui.orders.MyOrdersActivity;

public final class OrdersScrollListener extends RecyclerView.OnScrollListener {
    public final MyOrdersActivity activity;

    public OrdersScrollListener(MyOrdersActivity activity) {
        super();
        this.activity = activity;
    }

    // Loads the next page once the list is scrolled close to its end.
    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        MyOrdersActivity activity = this.activity;
        // The list must use a LinearLayoutManager, or this cast throws.
        activity.layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        RecyclerView.LayoutManager manager = activity.layoutManager;
        if (manager != null) {
            activity.totalItemCount = manager.getItemCount();
            activity.lastVisibleItem = activity.layoutManager.findLastVisibleItemPosition();
            int total = activity.totalItemCount;
            if (total != 0) {
                OrdersAdapter adapter = activity.ordersAdapter;
                if (!adapter.loadingMore) {
                    // With 20 items, loading starts once the last visible position reaches 15,
                    // since 20 <= 15 + 5; at 14 it waits.
                    boolean startLoading = total <= activity.lastVisibleItem + 5;
                    if (startLoading && activity.canLoadMore) {
                        adapter.loadingMore = true;
                        MyOrdersActivity host = activity.activityRef.activity;
                        host.ordersAdapter.loadingMore = true;
                        ++host.page;
                        final ArrayList list = host.orderList;
                        // The null entry shows as a spinner row through the adapter's view type,
                        // and the page number is already raised when loadOrders runs.
                        list.add(null);
                        host.ordersAdapter.notifyItemInserted(list.size() - 1);
                        host.loadOrders();
                    }
                }
            }
        }
    }
}
