/*
 * The list adapter shares searchItems with this activity. EditorActionHandler kind 2 reacts to the
 * keyboard's search action, and SearchScrollListener watches the list for paging. loadResults
 * sends one request for currentPage, and CallbackDispatcher kind 10 returns its reply to
 * showResults, which appends the page and updates hasMore. currentPage, query, hasMore and
 * totalItemCount are public fields.
 */
package store.pocketmall.user.ui.flow.product;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;

import api.ApiClient;
import app.checkout.ui.EditorActionHandler;
import app.dispatch.CallbackDispatcher;
import app.media.AppUtils;
import app.search.SearchItemClickListener;
import app.search.SearchScrollListener;
import binding.SearchBinding;
import search.SearchResultsAdapter;
import ui.base.BaseActivity;

import store.pocketmall.user.models.SearchProductsResponse;

/**
 * Product search: the keyboard's search action runs a query of at least three characters, and
 * results load page by page. searchItems is shared with the adapter; while a page loads it ends
 * with a null entry.
 */
public class SearchActivity extends BaseActivity {
    public SearchBinding binding;
    public SearchResultsAdapter adapter;
    public ArrayList searchItems = new ArrayList();
    public int currentPage = 1;
    public String query = "";
    public boolean hasMore;
    public LinearLayoutManager layoutManager;
    public int totalItemCount;
    public SearchScrollListener loadMoreListener;

    /**
     * Shows a search response. A null response hides the list and shows the empty view. Otherwise
     * the loading row is dropped before the page is appended.
     */
    public static void showResults(SearchActivity activity, SearchProductsResponse response) {
        // The dialog is dismissed on every outcome, including a null response.
        activity.dismissProgressDialog();
        // A null response leaves searchItems untouched and only swaps the list for the empty view.
        if (response == null) {
            activity.binding.rvSearchProducts.setVisibility(View.GONE);
            activity.binding.layoutEmpty.container.setVisibility(View.VISIBLE);
            return;
        }
        // The trailing loading row is removed only while adapter.loadingMore is set. The size
        // check protects an empty list.
        if (activity.adapter.loadingMore) {
            if (activity.searchItems.size() > 0) {
                activity.searchItems.remove(activity.searchItems.size() - 1);
            }
            activity.adapter.loadingMore = false;
        }
        // Results are appended, never replaced. Clearing the list for a new query has to happen
        // before this point.
        activity.searchItems.addAll(response.getSearchedProductsList());
        activity.adapter.setItems(activity.searchItems);
        // hasMore comes from the server's flag, not from the page size.
        activity.hasMore = response.isHasMorePage();
        boolean empty = activity.searchItems.isEmpty();
        activity.binding.rvSearchProducts.setVisibility(empty ? View.GONE : View.VISIBLE);
        activity.binding.layoutEmpty.container.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivBack.setOnClickListener(v -> finish());
        adapter = new SearchResultsAdapter(this, new SearchItemClickListener(this));
        adapter.setItems(searchItems);
        layoutManager = new LinearLayoutManager(this);
        binding.rvSearchProducts.setLayoutManager(layoutManager);
        binding.rvSearchProducts.setAdapter(adapter);
        loadMoreListener = new SearchScrollListener(this);
        binding.rvSearchProducts.addOnScrollListener(loadMoreListener);
        binding.etSearch.setOnEditorActionListener(new EditorActionHandler(2, this));
        // The empty view stays hidden until the first response arrives.
        binding.layoutEmpty.container.setVisibility(View.GONE);
    }

    /**
     * Requests page currentPage for text, within the module category when one was given;
     * CallbackDispatcher kind 10 shows the results.
     */
    public void loadResults(String text) {
        HashMap params = AppUtils.getCityParams();
        // Without the extra this reads -1. Only a positive id narrows the search to one category.
        int categoryId = getIntent().getIntExtra("EXTRA_MODULE_CATEGORY_ID", -1);
        if (categoryId > 0) {
            params.put("category_id", categoryId);
        }
        params.put("search", text);
        // The page sent is whatever currentPage holds, so it must be advanced before the next page
        // is requested.
        params.put("page", currentPage);
        ApiClient.getService().searchForProducts(params).enqueue(new CallbackDispatcher(10, this));
    }
}
