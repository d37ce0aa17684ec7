/*
 * Lists restaurants for the food module. onCreate reads the extras, wires the banners, the filter
 * chips and the restaurant list, then loads page 1. vendors is shared with the restaurant adapter.
 * The chips' current list holds the selection that selectFilter edits in place, and loadVendors
 * builds its parameters from it. A chip change clears vendors, resets currentPage to 1 and
 * reloads. This class is the adapter's RestaurantClickListener, so row taps come back through
 * onItemClick. onDestroy removes the banner runnable.
 */
package store.pocketmall.user.ui.food;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.dispatch.DeferredAction;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import api.ApiClient;
import app.dispatch.CallbackDispatcher;
import app.media.AppUtils;
import app.restaurant.adapter.RestaurantClickListener;
import app.restaurant.adapter.RestaurantListAdapter;
import binding.FoodBinding;
import home.BannerPagerAdapter;
import items.FilterAdapter;
import items.FilterDiffCallback;
import search.SearchHost;
import ui.base.BaseActivity;

import store.pocketmall.user.R;
import store.pocketmall.user.models.CategoryItem;
import store.pocketmall.user.models.FilterLocalItem;
import store.pocketmall.user.models.VendorItem;
import store.pocketmall.user.ui.flow.vendor.BannerAutoScroll;

/**
 * The restaurants of the food category, page by page, under banners and filters. A tap opens the
 * restaurant.
 */
public class FoodActivity extends BaseActivity implements RestaurantClickListener {
    public FoodBinding binding;
    public RestaurantListAdapter vendorAdapter;
    public ArrayList<VendorItem> vendors = new ArrayList<>();
    public boolean hasMorePages;
    public int currentPage = 1;
    public FilterAdapter filterAdapter;
    public BannerPagerAdapter bannerAdapter;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable bannerRunnable;
    private CategoryItem category;
    private int categoryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FoodBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        category = getIntent().getParcelableExtra("EXTRA_CATEGORY_ITEM");
        // Defaults to module 3 when the extra is missing.
        categoryId = getIntent().getIntExtra("EXTRA_MODULE_CATEGORY_ID", 3);
        // The category extra is required, since getName is called on it without a null check.
        binding.tvTitle.setText(category.getName());
        binding.ivBack.setOnClickListener(v -> finish());
        findViewById(R.id.tvSearch).setOnClickListener(v -> startActivity(new Intent(this, SearchHost.class).putExtra("EXTRA_MODULE_CATEGORY_ID", categoryId)));

        bannerAdapter = new BannerPagerAdapter(this, new FoodBannerListener(this));
        bannerRunnable = new BannerAutoScroll(handler, binding.vpBanner);
        filterAdapter = new FilterAdapter(new FilterDiffCallback(), new DeferredAction(25, this));
        binding.rvFilters.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvFilters.setAdapter(filterAdapter);
        vendorAdapter = new RestaurantListAdapter(this, this);
        // The list is shared by reference, so selectFilter clears it in place.
        vendorAdapter.items = vendors;
        binding.rvRestaurants.setLayoutManager(new LinearLayoutManager(this));
        binding.rvRestaurants.setAdapter(vendorAdapter);
        binding.rvRestaurants.addOnScrollListener(new RestaurantScrollListener(this));
        showProgressDialog();
        loadVendors();
    }

    /**
     * Requests page currentPage of the restaurants with the selected filters (the ids of each
     * filter parameter comma-joined); CallbackDispatcher kind 16 appends it.
     */
    public void loadVendors() {
        HashMap params = AppUtils.getCityParams();
        params.put("category_id", categoryId);
        params.put("page", currentPage);
        // Chips are read in list order. Example: selected chips of parameter p with ids 4 and 9
        // give p="4,9", the first id alone and later ones after a comma. A chip with id -1 adds
        // nothing.
        for (FilterLocalItem filter : filterAdapter.getCurrentList()) {
            if (filter.isSelected() && filter.getFilterId() != -1) {
                Object ids = params.get(filter.getFilterParam());
                params.put(filter.getFilterParam(), ids == null ? String.valueOf(filter.getFilterId()) : ids + "," + filter.getFilterId());
            }
        }
        ApiClient.getService().getVendors(params).enqueue(new CallbackDispatcher(16, this));
    }

    /**
     * A filter chip tap. "All" (the first chip) clears the others; another chip toggles, a
     * single-select one dropping the others of its type, and "All" stays selected only while no
     * other is. The restaurants then load again from page 1.
     */
    public void selectFilter(int position) {
        // The selection flags are changed on the items of the adapter's current list, with no new
        // list submitted. That is why notifyDataSetChanged follows.
        List<FilterLocalItem> filters = filterAdapter.getCurrentList();
        FilterLocalItem tapped = filters.get(position);
        // Tapping the first chip always selects it. Tapping any other chip flips its state.
        boolean select = position == 0 || !tapped.isSelected();
        boolean any = false;
        // The loop starts at 1, so the first chip is set once afterwards, from the result in any.
        for (int i = 1; i < filters.size(); i++) {
            FilterLocalItem filter = filters.get(i);
            if (i == position) {
                filter.setSelected(select);
            } else if (position == 0 || (!tapped.isMultiSelect() && filter.getFilterType().equals(tapped.getFilterType()))) {
                filter.setSelected(false);
            }
            any |= filter.isSelected();
        }
        // Example: deselecting the only selected chip leaves any false, so the first chip is
        // selected again. Tapping the first chip clears the others, which has the same effect.
        filters.get(0).setSelected(!any);
        filterAdapter.notifyDataSetChanged();
        // Old restaurants are cleared and redrawn away before the request, so they never show
        // under the new filters.
        vendors.clear();
        vendorAdapter.notifyDataSetChanged();
        currentPage = 1;
        showProgressDialog();
        loadVendors();
    }

    @Override
    public void onItemClick(int position) {
        // position indexes vendors, so it must match the rows the adapter draws.
        startActivity(RestaurantDetailsActivity.newIntent(this, category, categoryId, vendors.get(position)));
    }

    /**
     * true hides the list and shows the empty view; false does the reverse.
     */
    public void updateEmptyState(boolean empty) {
        binding.rvRestaurants.setVisibility(empty ? View.GONE : View.VISIBLE);
        binding.layoutEmpty.container.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Pending banner runs are removed so that the self-reposting loop ends with the activity.
        handler.removeCallbacks(bannerRunnable);
        super.onDestroy();
    }
}
