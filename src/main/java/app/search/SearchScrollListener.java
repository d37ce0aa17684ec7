/*
 * Infinite scroll for search results. After each scroll it checks how close the last visible row
 * is to the end. If more pages exist, it appends a null placeholder row and asks for the next
 * page.
 */
package app.search;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import store.pocketmall.user.ui.flow.product.SearchActivity;

public final class SearchScrollListener extends RecyclerView.OnScrollListener {
    public final SearchActivity activity;

    public SearchScrollListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        SearchActivity searchActivity = this.activity;
        // The activity's layout manager and item count are refreshed on every scroll event.
        searchActivity.layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        searchActivity.totalItemCount = searchActivity.layoutManager.getItemCount();
        int lastVisibleItemPosition = searchActivity.layoutManager.findLastVisibleItemPosition();
        // Loading starts when the last visible position is within 5 of the end. With 20 items,
        // position 15 gives 20 > 20, which is false, so loading starts; position 14 gives 20 > 19
        // and returns. It also waits for any load in progress, needs a non-null list and requires
        // hasMore.
        if (searchActivity.adapter.loadingMore || searchActivity.totalItemCount > lastVisibleItemPosition + 5 || searchActivity.searchItems == null || !searchActivity.hasMore) {
            return;
        }
        // The flag is set before the request so that further scroll events cannot start a second
        // load.
        searchActivity.adapter.loadingMore = true;
        searchActivity.currentPage++;
        // The null entry is a placeholder row at the end of the list. currentPage has already been
        // incremented when loadResults is called.
        searchActivity.searchItems.add(null);
        searchActivity.adapter.notifyItemInserted(searchActivity.searchItems.size() - 1);
        searchActivity.loadResults(searchActivity.query);
    }
}
