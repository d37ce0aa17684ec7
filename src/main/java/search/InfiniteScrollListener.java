/*
 * Watches the search list's scrolling and starts loading the next page near the end. It works
 * directly on the fragment's shared state: it sets the adapter's loadingMore flag, bumps the page,
 * appends a null placeholder row to the shared item list and then calls fetchResults with the
 * current query.
 */
package search;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class InfiniteScrollListener extends RecyclerView.OnScrollListener {
    public final SearchProductFragment fragment;

    public InfiniteScrollListener(SearchProductFragment searchProductFragment) {
        this.fragment = searchProductFragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        SearchProductFragment searchProductFragment = this.fragment;
        // The list must use a LinearLayoutManager, or this cast fails.
        searchProductFragment.layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        searchProductFragment.totalItemCount = searchProductFragment.layoutManager.getItemCount();
        // load the next page once the last visible item is within 5 of the end
        if (!searchProductFragment.adapter.loadingMore && searchProductFragment.totalItemCount <= searchProductFragment.layoutManager.findLastVisibleItemPosition() + 5 && searchProductFragment.hasMorePages) {
            searchProductFragment.adapter.loadingMore = true;
            // The page is incremented before the fetch, so fetchResults sends the next page
            // number.
            searchProductFragment.page++;
            ArrayList items = searchProductFragment.items;
            // The adapter shows a null entry as a progress row. The fragment's list is the
            // adapter's list here, because onSearchResponse sets it before hasMorePages can be
            // true.
            items.add(null);
            searchProductFragment.adapter.notifyItemInserted(items.size() - 1);
            searchProductFragment.fetchResults(searchProductFragment.query);
        }
    }
}
