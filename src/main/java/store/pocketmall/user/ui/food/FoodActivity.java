package store.pocketmall.user.ui.food;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;

import api.ApiClient;
import app.dispatch.CallbackDispatcher;
import app.media.AppUtils;
import app.restaurant.adapter.RestaurantClickListener;
import app.restaurant.adapter.RestaurantListAdapter;
import binding.FoodBinding;
import home.BannerPagerAdapter;
import items.FilterAdapter;
import items.FilterDiffCallback;
import ui.base.BaseActivity;

import store.pocketmall.user.models.CategoryItem;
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
        categoryId = getIntent().getIntExtra("EXTRA_MODULE_CATEGORY_ID", 3);
        binding.tvTitle.setText(category.getName());
        binding.ivBack.setOnClickListener(v -> finish());

        bannerAdapter = new BannerPagerAdapter(this, new FoodBannerListener(this));
        bannerRunnable = new BannerAutoScroll(handler, binding.vpBanner);
        filterAdapter = new FilterAdapter(new FilterDiffCallback(), null);
        binding.rvFilters.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvFilters.setAdapter(filterAdapter);
        vendorAdapter = new RestaurantListAdapter(this, this);
        vendorAdapter.items = vendors;
        binding.rvRestaurants.setLayoutManager(new LinearLayoutManager(this));
        binding.rvRestaurants.setAdapter(vendorAdapter);
        binding.rvRestaurants.addOnScrollListener(new RestaurantScrollListener(this));
        showProgressDialog();
        loadVendors();
    }

    /**
     * Requests page currentPage of the restaurants; CallbackDispatcher kind 16 appends it.
     */
    public void loadVendors() {
        HashMap params = AppUtils.getCityParams();
        params.put("category_id", categoryId);
        params.put("page", currentPage);
        ApiClient.getService().getVendors(params).enqueue(new CallbackDispatcher(16, this));
    }

    @Override
    public void onItemClick(int position) {
        startActivity(RestaurantDetailsActivity.newIntent(this, category, categoryId, vendors.get(position)));
    }

    /**
     * true hides the list and shows the empty view; false does the reverse.
     */
    public void updateEmptyState(boolean empty) {
        binding.rvRestaurants.setVisibility(empty ? 8 : 0);
        binding.layoutEmpty.container.setVisibility(empty ? 0 : 8);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(bannerRunnable);
        super.onDestroy();
    }
}
