/*
 * Reads the category, the module category id and an optional vendor from the extras that newIntent
 * writes. It then requests that category's children, and CallbackDispatcher kind 9 handles the
 * reply. updateEmptyState switches between the list and the empty view. The getters expose the
 * module id and vendor given at launch.
 */
package store.pocketmall.user.ui.flow.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;

import api.ApiClient;
import app.dispatch.CallbackDispatcher;
import app.media.AppUtils;
import binding.SimpleListBinding;
import category.CategoryAdapter;
import ui.base.BaseActivity;

import store.pocketmall.user.models.CategoryItem;
import store.pocketmall.user.models.VendorItem;

/**
 * The sub-categories of a category, optionally within one vendor's shop.
 */
public class CategoryListActivity extends BaseActivity {
    public SimpleListBinding binding;
    public ArrayList categories = new ArrayList();
    public CategoryAdapter categoryAdapter;
    private CategoryItem category;
    private int categoryId;
    private VendorItem vendor;

    /**
     * vendorItem may be null, which lists the category's children across all vendors.
     */
    public static Intent newIntent(Context context, CategoryItem categoryItem, int categoryId, VendorItem vendorItem) {
        return new Intent(context, CategoryListActivity.class)
                .putExtra("EXTRA_CATEGORY_ITEM", categoryItem)
                .putExtra("EXTRA_MODULE_CATEGORY_ID", categoryId)
                .putExtra("EXTRA_VENDOR_ITEM", vendorItem);
    }

    /**
     * true hides the list and shows the empty view; false does the reverse.
     */
    public static void updateEmptyState(CategoryListActivity activity, boolean empty) {
        activity.binding.rvItems.setVisibility(empty ? View.GONE : View.VISIBLE);
        activity.binding.layoutEmpty.container.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SimpleListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        category = getIntent().getParcelableExtra("EXTRA_CATEGORY_ITEM");
        // Reads -1 when the extra is absent, and that -1 is still sent as category_id.
        categoryId = getIntent().getIntExtra("EXTRA_MODULE_CATEGORY_ID", -1);
        vendor = getIntent().getParcelableExtra("EXTRA_VENDOR_ITEM");
        // category must be present. Its name is read without a check, so starting this screen
        // without EXTRA_CATEGORY_ITEM throws here.
        binding.tvTitle.setText(category.getName());
        binding.ivBack.setOnClickListener(v -> finish());
        categoryAdapter = new CategoryAdapter(this);
        binding.rvItems.setLayoutManager(new LinearLayoutManager(this));
        binding.rvItems.setAdapter(categoryAdapter);

        // The children of category; with a vendor, only that vendor's.
        HashMap params = AppUtils.getCityParams();
        params.put("category_id", categoryId);
        params.put("parent_id", category.getId());
        if (vendor != null) {
            params.put("vendor_id", vendor.getId());
        }
        showProgressDialog();
        ApiClient.getService().getCategories(params).enqueue(new CallbackDispatcher(9, this));
    }

    public int getCategoryId() {
        return categoryId;
    }

    public VendorItem getVendor() {
        return vendor;
    }
}
