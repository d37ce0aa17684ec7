/*
 * Lists the vendors of a module category. onCreate reads the category extra and the module id,
 * then wires the banner pager, the vendor list and the sub-category drawer. It sends two requests:
 * the categories for the drawer, then page 1 of the vendors. VendorListCallback kind 0 serves the
 * vendor rows and the vendor response. Kind 1 serves the category rows and the categories
 * response. The banner runnable reposts itself on the shared main-thread handler, so onDestroy
 * removes it. currentPage, hasMorePages and bannerPosition are public paging and banner state.
 */
package store.pocketmall.user.ui.flow.vendor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;

import api.ApiClient;
import app.media.AppUtils;
import app.vendor.ui.BannerPageListener;
import app.vendor.ui.CategoryAdapter;
import app.vendor.ui.VendorAdapter;
import app.vendor.ui.VendorListCallback;
import app.vendor.ui.VendorListScrollListener;
import binding.VendorListBinding;
import home.BannerPagerAdapter;
import ui.base.BaseActivity;

import store.pocketmall.user.R;
import store.pocketmall.user.models.CategoryItem;
import store.pocketmall.user.ui.flow.product.SearchActivity;

/**
 * The vendors of a category, page by page under a banner pager, with the category's
 * sub-categories in a side drawer.
 */
public class VendorListActivity extends BaseActivity {
    public VendorListBinding binding;
    public VendorAdapter vendorAdapter;
    public CategoryAdapter categoryAdapter;
    public BannerPagerAdapter bannerAdapter;
    public int bannerPosition;
    public boolean hasMorePages;
    public int currentPage = 1;
    /**
     * The handler is bound to the main looper, so the banner runnable changes the pager on the UI
     * thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept as a field so that onDestroy can remove the same instance the handler holds.
     */
    public Runnable bannerRunnable;
    private CategoryItem selectedCategory;
    private int categoryId;

    public static Intent newIntent(Context context, CategoryItem categoryItem, int categoryId) {
        return new Intent(context, VendorListActivity.class)
                .putExtra("EXTRA_CATEGORY_ITEM", categoryItem)
                .putExtra("EXTRA_MODULE_CATEGORY_ID", categoryId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = VendorListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        selectedCategory = getIntent().getParcelableExtra("EXTRA_CATEGORY_ITEM");
        // Defaults to -1 when the extra is missing. The title then comes from
        // AppUtils.getCategoryName when no category item was passed.
        categoryId = getIntent().getIntExtra("EXTRA_MODULE_CATEGORY_ID", -1);
        ((TextView) binding.tvTitle).setText(selectedCategory != null ? selectedCategory.getName() : AppUtils.getCategoryName(categoryId, this));
        binding.ivBack.setOnClickListener(v -> finish());
        findViewById(R.id.tvSearch).setOnClickListener(v -> startActivity(new Intent(this, SearchActivity.class).putExtra("EXTRA_MODULE_CATEGORY_ID", categoryId)));

        // The same object is passed to the banner adapter and set as the nested scroll view's
        // listener.
        VendorListScrollListener scrollListener = new VendorListScrollListener(this);
        bannerAdapter = new BannerPagerAdapter(this, scrollListener);
        // bannerPager is cast to ViewPager here and on the next line, so the layout view must be
        // one.
        bannerRunnable = new BannerAutoScroll(handler, (ViewPager) binding.bannerPager);
        ((ViewPager) binding.bannerPager).addOnPageChangeListener(new BannerPageListener(this));
        ((NestedScrollView) binding.nestedScrollView).setOnScrollChangeListener(scrollListener);

        vendorAdapter = new VendorAdapter(this, new VendorListCallback(this, 0));
        RecyclerView vendorsRecycler = (RecyclerView) binding.vendorsRecycler;
        vendorsRecycler.setLayoutManager(new LinearLayoutManager(this));
        vendorsRecycler.setAdapter(vendorAdapter);

        categoryAdapter = new CategoryAdapter(new VendorListCallback(this, 1));
        // categoryMenu.backIcon is the drawer's list, and it must be a RecyclerView for this cast.
        RecyclerView categoriesRecycler = (RecyclerView) binding.categoryMenu.backIcon;
        categoriesRecycler.setLayoutManager(new LinearLayoutManager(this));
        categoriesRecycler.setAdapter(categoryAdapter);
        // Both buttons open the drawer from the start edge, which GravityCompat maps to left or
        // right according to the layout direction.
        binding.menuButton.setOnClickListener(v -> ((DrawerLayout) binding.drawerLayout).openDrawer(GravityCompat.START));
        binding.menuIcon.setOnClickListener(v -> ((DrawerLayout) binding.drawerLayout).openDrawer(GravityCompat.START));

        HashMap params = AppUtils.getCityParams();
        params.put("category_id", categoryId);
        // The categories request sends only the city params and category_id, with no page, so the
        // drawer gets one response.
        ApiClient.getService().getCategories(params).enqueue(new VendorListCallback(this, 1));
        showProgressDialog();
        loadVendors();
    }

    /**
     * Requests page currentPage of the vendors; the response goes to VendorListCallback kind 0.
     * A sub-category other than the module's own is sent as sub_category_id.
     */
    public void loadVendors() {
        HashMap params = AppUtils.getCityParams();
        params.put("category_id", categoryId);
        // Example: selected category 12 under module 5 sends category_id=5 and sub_category_id=12.
        if (selectedCategory != null && selectedCategory.getId() != categoryId) {
            params.put("sub_category_id", selectedCategory.getId());
        }
        // Unlike loadProducts, this method leaves the vendor list untouched and only sends the
        // request for currentPage.
        params.put("page", currentPage);
        ApiClient.getService().getVendors(params).enqueue(new VendorListCallback(this, 0));
    }

    /**
     * Read access for other classes; the field itself stays private and is set only in onCreate.
     */
    public int getCategoryId() {
        return categoryId;
    }

    public CategoryItem getSelectedCategory() {
        return selectedCategory;
    }

    @Override
    protected void onDestroy() {
        // Pending banner runs are removed so that the self-reposting loop stops once the activity
        // is destroyed.
        handler.removeCallbacks(bannerRunnable);
        super.onDestroy();
    }
}
