/*
 * Shows paged product search results in a RecyclerView. search or the launch arguments start a
 * query, and fetchResults sends it with the page number. onSearchResponse appends each page to the
 * items list that is shared with the adapter, and InfiniteScrollListener asks for later pages. The
 * error container doubles as the empty state, and showEmptyState switches between it and the list.
 */
package search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.dispatch.CallbackDispatcher;
import app.media.AppUtils;

import api.ApiClient;

import ui.base.BaseFragment;
import ui.binding.ErrorBinding;
import ui.binding.FrameRecyclerBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;

import store.pocketmall.user.R;
import store.pocketmall.user.models.SearchProductsResponse;

public class SearchProductFragment extends BaseFragment {
    public SearchResultsAdapter adapter;
    /**
     * It stays null until onCreateView has found both required views.
     */
    public FrameRecyclerBinding binding = null;
    public final SearchResultClickListener itemClickListener = new SearchResultClickListener(this);
    /**
     * Each response sets this, and the scroll listener loads more only while it is true.
     */
    public boolean hasMorePages = false;
    public LinearLayoutManager layoutManager = null;
    /**
     * Pages are 1-based; search resets to 1 and the scroll listener increments.
     */
    public int page = 1;
    public String query = "";
    /**
     * After setItems this same list backs the adapter, and while a page loads it holds a trailing
     * null for the progress row.
     */
    public final ArrayList items = new ArrayList();
    /**
     * The scroll listener writes this on each scroll.
     */
    public int totalItemCount = 0;
    /**
     * The request last sent, which a new query cancels.
     */
    public Call searchCall;

    /**
     * Handles a search response. A null response ends any page loading, hides the list and shows
     * the error view. Any exception is printed and dropped.
     */
    public static void onSearchResponse(SearchProductFragment searchProductFragment, SearchProductsResponse searchProductsResponse) {
        boolean loadingMore;
        // A missing fragment throws here, before any state is touched.
        Objects.requireNonNull(searchProductFragment);
        try {
            if (searchProductsResponse == null) {
                searchProductFragment.adapter.loadingMore = false;
                searchProductFragment.binding.recycler.setVisibility(View.GONE);
                searchProductFragment.binding.errorBinding.container.setVisibility(View.VISIBLE);
                return;
            }
            loadingMore = searchProductFragment.adapter.loadingMore;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            if (loadingMore) {
                // drop the loading row appended for the next page
                ArrayList items = searchProductFragment.items;
                // The last index of items is the placeholder in the adapter's list because both
                // are the same list; with 20 results plus the null row, index 20 is removed.
                if (items.size() > 0) {
                    SearchResultsAdapter searchResultsAdapter = searchProductFragment.adapter;
                    ArrayList adapterItems = searchResultsAdapter.items;
                    int lastIndex = items.size() - 1;
                    adapterItems.remove(lastIndex);
                    searchResultsAdapter.notifyItemRemoved(lastIndex);
                    searchResultsAdapter.notifyItemRangeChanged(lastIndex, searchResultsAdapter.items.size());
                }
                // The flag is cleared even when the list was empty, so the next scroll can trigger
                // again.
                searchProductFragment.adapter.loadingMore = false;
            }
            // The new page is appended, so earlier pages stay in place.
            searchProductFragment.items.addAll(searchProductsResponse.getSearchedProductsList());
            searchProductFragment.adapter.setItems(searchProductFragment.items);
            // A response without more pages stops the scroll listener from fetching again.
            searchProductFragment.hasMorePages = searchProductsResponse.isHasMorePage();
            // An empty list after the merge swaps the list for the error container.
            searchProductFragment.showEmptyState(searchProductFragment.items.isEmpty());
            searchProductFragment.binding.recycler.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the request from the city parameters, an optional category, the text and the current
     * page, then sends it asynchronously.
     */
    public final void fetchResults(String text) {
        HashMap cityParams = AppUtils.getCityParams();
        // A missing argument reads as -1, so a category_id is only added for ids above 0.
        if ((getArguments() == null ? -1 : getArguments().getInt("EXTRA_MODULE_CATEGORY_ID", -1)) > 0) {
            cityParams.put("category_id", getArguments() != null ? getArguments().getInt("EXTRA_MODULE_CATEGORY_ID", -1) : -1);
        }
        cityParams.put("search", text);
        cityParams.put("page", Integer.valueOf(this.page));
        // The call is kept so that search can cancel it when a new query starts.
        this.searchCall = ApiClient.getService().searchForProducts(cityParams);
        this.searchCall.enqueue(new CallbackDispatcher(7, this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_product, container, false);
        // It records which required view was not found, for the exception message.
        int missingId = R.id.layout_error;
        View errorView = ViewBindings.findChildViewById(view, R.id.layout_error);
        if (errorView != null) {
            ErrorBinding errorBinding = ErrorBinding.bind(errorView);
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.rvSearchProducts);
            if (recyclerView != null) {
                this.binding = new FrameRecyclerBinding((FrameLayout) view, errorBinding, recyclerView, 0);
                this.adapter = new SearchResultsAdapter(getContext(), this.itemClickListener);
                // A LinearLayoutManager is set here because the scroll listener casts to it.
                this.binding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
                this.binding.recycler.setAdapter(this.adapter);
                // The initial fetch runs only when EXTRA_SEARCH_STRING is non-empty; later pages
                // ask for the same text.
                if (!TextUtils.isEmpty((getArguments() == null ? "" : getArguments().getString("EXTRA_SEARCH_STRING")))) {
                    this.query = getArguments().getString("EXTRA_SEARCH_STRING");
                    fetchResults(this.query);
                }
                // The listener is added after the adapter is set, so it never scrolls without one.
                this.binding.recycler.addOnScrollListener(new InfiniteScrollListener(this));
                return this.binding.frame;
            }
            missingId = R.id.rvSearchProducts;
        }
        // It is reached when either view is absent, and names the first one missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Starts a new query. It drops a request still pending for the previous one, resets page to 1
     * and clears results before fetching. An empty query sends no request.
     */
    public final void search(String text) {
        if (this.searchCall != null) {
            // Cancelling keeps a late reply to an older query from adding results to the new one.
            this.searchCall.cancel();
        }
        // Without this reset, a flag left from an unfinished page load would block paging for the
        // new query.
        this.adapter.loadingMore = false;
        this.page = 1;
        this.query = text;
        this.items.clear();
        // The cleared list becomes the adapter's list, so old results disappear at once.
        this.adapter.setItems(this.items);
        if (!TextUtils.isEmpty(text)) {
            showLoading();
            fetchResults(text);
            return;
        }
        // With empty text, the error container is shown and then hidden, so both the list and the
        // error view end up hidden.
        showEmptyState(true);
        this.binding.errorBinding.container.setVisibility(View.GONE);
    }

    /**
     * True hides the list and shows the error container; false does the reverse.
     */
    public final void showEmptyState(boolean empty) {
        if (empty) {
            this.binding.recycler.setVisibility(View.GONE);
            this.binding.errorBinding.container.setVisibility(View.VISIBLE);
            return;
        }
        this.binding.recycler.setVisibility(View.VISIBLE);
        this.binding.errorBinding.container.setVisibility(View.GONE);
    }
}
