/*
 * Drives paging for vendor search. On each scroll it records the item count and the last visible
 * position on the fragment. When the end of the list comes near, it increments the page, appends a
 * null footer and asks the fragment to fetch that page. The adapter's loading flag keeps a second
 * request from starting until showResults or search clears it.
 */
package app.search;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class VendorScrollListener extends RecyclerView.OnScrollListener {

    public final VendorSearchFragment fragment;

    public VendorScrollListener(VendorSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Without a layout manager there are no positions to compare.
        if (layoutManager == null) {
            return;
        }

        fragment.totalItemCount = layoutManager.getItemCount();
        fragment.lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

        // Load the next page once the end of the list is within five items.
        VendorSearchAdapter adapter = fragment.adapter;
        // With 20 items and the last visible position at 15, the check is 20 <= 20, so the next
        // page loads.
        if (!adapter.loading && fragment.totalItemCount <= fragment.lastVisiblePosition + 5) {
            ArrayList data = adapter.items;
            if (data != null && fragment.hasMorePages) {
                fragment.page++;

                // The flag is set before the fetch, so further scroll events cannot request the
                // same page again.
                adapter.loading = true;
                // The null entry becomes the loading footer (view type 1). showResults removes it
                // from the end when the page arrives.
                adapter.items.add(null);

                int index = adapter.items.size() - 1;
                adapter.notifyItemInserted(index);
                fragment.fetchVendors(fragment.query);
            }
        }
    }

}
