package app.search;

import android.content.Context;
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

import retrofit2.Call;

import store.pocketmall.user.R;
import store.pocketmall.user.models.SearchVendorItem;
import store.pocketmall.user.models.SearchVendorResponse;

/**
 * Searches vendors one page at a time. Each response is appended to the adapter, and a null footer
 * shows while the next page loads.
 */
public class VendorSearchFragment extends BaseFragment {

    public FrameRecyclerBinding binding = null;

    public VendorSearchAdapter adapter;
    public final FragmentRef adapterFragmentRef;
    /**
     * Starts at 1. search() resets it and the scroll listener increments it.
     */
    public int page = 1;
    /**
     * Each response sets this flag. When false, scrolling requests no more pages.
     */
    public boolean hasMorePages = false;
    public String query = "";
    /**
     * The request last sent, which a new query cancels.
     */
    public Call searchCall;

    public int totalItemCount;
    public int lastVisiblePosition;

    public VendorSearchFragment() {
        this.adapterFragmentRef = new FragmentRef(this);
    }

    /**
     * A null response ends any page loading, clears the list and shows the error view. Otherwise
     * the footer is removed first, so that new vendors follow the last real row and not the null
     * entry.
     */
    public static void showResults(VendorSearchFragment fragment, SearchVendorResponse response) {
        if (response == null) {
            VendorSearchAdapter adapter = fragment.adapter;
            adapter.loading = false;
            ArrayList items = adapter.items;
            int count = items.size();
            items.clear();
            adapter.notifyItemRangeRemoved(0, count);
            fragment.binding.recycler.setVisibility(View.GONE);
            fragment.binding.errorBinding.container.setVisibility(View.VISIBLE);
        } else {
            VendorSearchAdapter adapter = fragment.adapter;
            if (adapter.loading) {
                // Drop the loading footer.
                adapter.loading = false;
                ArrayList items = adapter.items;
                int count = items.size();
                // The footer is dropped only from a non-empty list; search() clears the list and
                // the loading flag together.
                if (count > 0) {
                    int lastIndex = count - 1;
                    items.remove(lastIndex);
                    adapter.notifyItemRemoved(lastIndex);
                }
            }
            ArrayList<SearchVendorItem> searchedVendors = response.getSearchedVendorsList();
            ArrayList items = adapter.items;
            // New rows start at the size before adding. With 10 vendors and 5 new ones, positions
            // 10 to 14 are reported.
            int size = items.size();
            items.addAll(searchedVendors);
            adapter.notifyItemRangeInserted(size, searchedVendors.size());
            fragment.hasMorePages = response.isHasMorePage();
            // Whenever the list ends up empty, the recycler is hidden and the error view is shown,
            // including after an empty first page.
            fragment.binding.recycler.setVisibility(fragment.adapter.items.isEmpty() ? View.GONE : View.VISIBLE);
            fragment.binding.errorBinding.container.setVisibility(fragment.adapter.items.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Restarts at page 1 and empties the list, so results for the new query replace the old ones;
     * a request still pending for the previous query is dropped. An empty query fetches nothing
     * and hides the error view.
     */
    public final void search(String query) {
        if (searchCall != null) {
            searchCall.cancel();
        }
        page = 1;
        VendorSearchAdapter adapter = this.adapter;
        adapter.loading = false;
        ArrayList items = adapter.items;
        // The count is taken before clearing so that the adapter learns how many rows were
        // removed.
        int size = items.size();
        items.clear();
        adapter.notifyItemRangeRemoved(0, size);
        this.query = query;

        if (!TextUtils.isEmpty(query)) {
            hideKeyboard();
            fetchVendors(query);
        } else {
            binding.errorBinding.container.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the city parameters with the query and current page. The response comes back through
     * CallbackDispatcher.
     */
    public final void fetchVendors(String query) {
        BaseFragment.showProgress(getActivity());
        HashMap map = AppUtils.getCityParams();

        int selectedCategoryId = -1;
        Bundle arguments = getArguments();
        if (arguments != null) {
            selectedCategoryId = arguments.getInt("EXTRA_MODULE_CATEGORY_ID", -1);
        }

        // Only ids above zero narrow the search. The default -1 means no category was given.
        if (selectedCategoryId > 0) {
            map.put("category_id", selectedCategoryId);
        }
        map.put("search", query);
        map.put("page", page);
        searchCall = ApiClient.getService().searchForVendors(map);
        searchCall.enqueue(new CallbackDispatcher(8, this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds views by hand. If a required view is absent, the id of the first missing one is
        // reported in a NullPointerException.
        View view = inflater.inflate(R.layout.fragment_search_vendor, container, false);

        // This points at the error layout until that layout is found; then it switches to the
        // recycler's id.
        int missingId = R.id.layoutError;
        View errorView = ViewBindings.findChildViewById(view, R.id.layoutError);
        if (errorView != null) {
            ErrorBinding errorBinding = ErrorBinding.bind(errorView);

            RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.rvSearchVendors);
            if (recyclerView != null) {
                binding = new FrameRecyclerBinding((FrameLayout) view, errorBinding, recyclerView, 1);
                recyclerView.addOnScrollListener(new VendorScrollListener(this));

                Context context = getContext();
                adapter = new VendorSearchAdapter(context, this.adapterFragmentRef);
                binding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
                binding.recycler.setAdapter(adapter);

                String search = "";
                Bundle bundle = getArguments();
                if (bundle != null) {
                    search = bundle.getString("EXTRA_SEARCH_STRING");
                }

                // A search string passed in the arguments triggers a fetch of page 1 right away,
                // and is kept as the query of later pages.
                if (!TextUtils.isEmpty(search)) {
                    query = search;
                    fetchVendors(query);
                }
                return binding.frame;
            }
            missingId = R.id.rvSearchVendors;
        }

        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


}
