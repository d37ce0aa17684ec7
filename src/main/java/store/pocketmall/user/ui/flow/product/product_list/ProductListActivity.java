/*
 * Shows a paged product list for a vendor or a category. onCreate reads the extras, wires the
 * header buttons and the RecyclerView, then calls loadProducts for page 1. productList is the same
 * object the adapter draws, so clearing it or adding to it changes what the adapter shows. Sort
 * and filter state sit in public fields that loadProducts reads on every request. applyFilter and
 * clearFilters keep isFilterApplied, filterKey, filterValue, selectedFilterPosition and the filter
 * icon tint in step. selectedPosition marks the row that onActivityResult redraws.
 */
package store.pocketmall.user.ui.flow.product.product_list;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import api.ApiClient;
import app.checkout.ui.AppClickListener;
import app.checkout.ui.PaymentClickHandler;
import app.dispatch.CallbackDispatcher;
import app.media.AppUtils;
import app.products.ui.ProductListAdapter;
import app.products.ui.ProductListScrollListener;
import binding.ProductListBinding;
import dialogs.SelectionDialog;
import ui.base.BaseActivity;

import store.pocketmall.user.R;
import store.pocketmall.user.models.CategoryItem;
import store.pocketmall.user.models.VendorItem;
import store.pocketmall.user.ui.cart.CartProductActivity;

/**
 * A vendor's products in a category, page by page, with sorting and a filter. Rows add to and
 * remove from the cart through CallbackDispatcher kind 7.
 */
public class ProductListActivity extends BaseActivity {
    public ProductListBinding binding;
    public ProductListAdapter productAdapter;
    /**
     * onCreate hands this exact list to productAdapter.items, so it must be cleared or added to in
     * place. If the field were given a new list, the adapter would go on drawing the old one.
     */
    public ArrayList productList = new ArrayList();
    public boolean hasMorePages;
    /**
     * A 1-based page number sent as "page". applyFilter sets it back to 1 before loading, so
     * loadProducts starts the list over.
     */
    public int currentPage = 1;
    public int totalItemCount, lastVisibleItem, selectedPosition;
    /**
     * -1 means no choice yet. RadioGroup.check(-1) clears the group, so the sheet first opens with
     * nothing ticked.
     */
    public int selectedSortOption = -1;
    public int selectedFilterPosition = -1;
    public boolean isSortApplied, isFilterApplied;
    /**
     * These are sent only while the matching applied flag is true. Empty strings are the cleared
     * state that clearFilters sets.
     */
    public String sortBy = "", sortOrder = "", filterKey = "", filterValue = "";
    /**
     * Holds "key=value" strings. It is filled from R.array.product_filter_params when the filter
     * sheet opens while the list is empty. Its positions must line up with
     * R.array.product_filter_options, because the checked button id is used as an index into it.
     */
    public ArrayList filterList = new ArrayList();
    private CategoryItem category;
    private int categoryId;
    private VendorItem vendor;

    public static Intent newIntent(Context context, CategoryItem categoryItem, int categoryId, VendorItem vendorItem) {
        return new Intent(context, ProductListActivity.class)
                .putExtra("EXTRA_CATEGORY_ITEM", categoryItem)
                .putExtra("EXTRA_MODULE_CATEGORY_ID", categoryId)
                .putExtra("EXTRA_VENDOR_ITEM", vendorItem);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ProductListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        category = getIntent().getParcelableExtra("EXTRA_CATEGORY_ITEM");
        // Defaults to -1 when the extra is missing, and even then it is still sent as category_id.
        categoryId = getIntent().getIntExtra("EXTRA_MODULE_CATEGORY_ID", -1);
        vendor = getIntent().getParcelableExtra("EXTRA_VENDOR_ITEM");
        // The vendor's name is used when a vendor is present. Without a vendor, category must not
        // be null, or getName throws.
        binding.tvTitle.setText(vendor != null ? vendor.getName() : category.getName());
        binding.ivBack.setOnClickListener(v -> finish());
        binding.ivCart.setOnClickListener(v -> startActivity(CartProductActivity.newIntent(categoryId, this)));
        binding.ivSort.setOnClickListener(v -> showSortOptions());
        binding.ivFilter.setOnClickListener(v -> showFilterOptions());

        productAdapter = new ProductListAdapter(this, new CallbackDispatcher(7, this));
        productAdapter.items = productList;
        binding.rvProducts.setLayoutManager(new LinearLayoutManager(this));
        binding.rvProducts.setAdapter(productAdapter);
        binding.rvProducts.addOnScrollListener(new ProductListScrollListener(this));
        showProgressDialog();
        loadProducts();
    }

    /**
     * Requests page currentPage with the applied sort and filter; CallbackDispatcher kind 12
     * appends the page. Page 1 starts the list afresh.
     */
    public void loadProducts() {
        // The list is cleared before the request is sent, so it is already empty while page 1 is
        // in flight. This line does not redraw the adapter.
        if (currentPage == 1) {
            productList.clear();
        }
        HashMap params = AppUtils.getCityParams();
        params.put("category_id", categoryId);
        // Example: category id 12 opened under module 3 sends category_id=3 and
        // sub_category_id=12. Id 3 under module 3 sends category_id alone.
        if (category != null && category.getId() != categoryId) {
            params.put("sub_category_id", category.getId());
        }
        if (vendor != null) {
            params.put("vendor_id", vendor.getId());
        }
        params.put("page", currentPage);
        if (isSortApplied) {
            params.put("sort_by", sortBy);
            params.put("sort_order", sortOrder);
        }
        if (isFilterApplied) {
            // The filter key itself is the parameter name, so an entry "a=b" adds the parameter a
            // with value b.
            params.put(filterKey, filterValue);
        }
        ApiClient.getService().getProducts(params).enqueue(new CallbackDispatcher(12, this));
    }

    /**
     * The sort options sheet: ids 0 to 3 are name ascending, name descending, price high to low
     * and price low to high. Apply goes to AppClickListener kind 5.
     */
    private void showSortOptions() {
        BottomSheetDialog sheet = new BottomSheetDialog(this);
        sheet.setContentView(R.layout.product_list_sort_sheet);
        RadioGroup radioGroup = sheet.findViewById(R.id.rgSortOptions);
        String[] labels = getResources().getStringArray(R.array.product_sort_options);
        for (int i = 0; i < labels.length; i++) {
            RadioButton option = new RadioButton(this);
            option.setId(i);
            option.setText(labels[i]);
            radioGroup.addView(option);
        }
        // Button ids are the array indices 0 to n-1, so selectedSortOption is an index into
        // product_sort_options.
        radioGroup.check(selectedSortOption);
        sheet.findViewById(R.id.tvApply).setOnClickListener(new AppClickListener(this, radioGroup, sheet, 5));
        sheet.show();
    }

    /**
     * The filter sheet: one option at a time, each a request parameter and its value
     * ("key=value" in filterList). Apply loads page 1 with it; Clear goes to PaymentClickHandler
     * kind 5.
     */
    private void showFilterOptions() {
        SelectionDialog dialog = new SelectionDialog(this);
        dialog.setContentView(R.layout.product_list_filter_sheet);
        RadioGroup radioGroup = dialog.findViewById(R.id.rgFilterOptions);
        // The list is reloaded from resources on the first open and after clearFilters has
        // replaced it with an empty list.
        if (filterList.isEmpty()) {
            filterList = new ArrayList(Arrays.asList(getResources().getStringArray(R.array.product_filter_params)));
        }
        String[] labels = getResources().getStringArray(R.array.product_filter_options);
        // Each id equals its index, so getCheckedRadioButtonId gives the filterList position
        // directly.
        for (int i = 0; i < labels.length; i++) {
            RadioButton option = new RadioButton(this);
            option.setId(i);
            option.setText(labels[i]);
            radioGroup.addView(option);
        }
        radioGroup.check(selectedFilterPosition);
        dialog.findViewById(R.id.tvApply).setOnClickListener(v -> applyFilter(radioGroup.getCheckedRadioButtonId(), dialog));
        dialog.findViewById(R.id.tvClear).setOnClickListener(new PaymentClickHandler(5, this, dialog));
        dialog.show();
    }

    private void applyFilter(int position, SelectionDialog dialog) {
        // -1 is what RadioGroup returns when nothing is checked. The sheet then stays open, and no
        // state changes.
        if (position == -1) {
            showToast(getString(R.string.msg_select_one_option));
            return;
        }
        // The entry must contain '=' so that filter[1] exists. The text before the first '='
        // becomes the key and the next part becomes the value.
        String[] filter = ((String) filterList.get(position)).split("=");
        filterKey = filter[0];
        filterValue = filter[1];
        isFilterApplied = true;
        selectedFilterPosition = position;
        // The primary tint marks an active filter. clearFilters sets it back to secondary.
        ImageViewCompat.setImageTintList(binding.ivFilter, ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
        showProgressDialog();
        // The page is reset before loading so that loadProducts clears the rows loaded under the
        // old filter.
        currentPage = 1;
        loadProducts();
        // The sheet closes once the request is queued, without waiting for the response.
        dialog.dismiss();
    }

    /**
     * Drops any applied filter so a new sort starts from the unfiltered list.
     */
    public void clearFilters() {
        // Nothing is reloaded here, so the shown products stay the same until loadProducts is
        // called. The new empty list makes the next showFilterOptions read the resources again.
        filterList = new ArrayList();
        isFilterApplied = false;
        filterKey = "";
        filterValue = "";
        selectedFilterPosition = -1;
        ImageViewCompat.setImageTintList(binding.ivFilter, ColorStateList.valueOf(getResources().getColor(R.color.secondary)));
    }

    public void updateCartCount() {
        // The module category id serves as the cart type for the badge.
        BaseActivity.updateCartBadge(binding.cartBadge, categoryId);
    }

    public void updateCartView() {
        updateCartCount();
    }

    public void updateEmptyState(boolean empty) {
        binding.rvProducts.setVisibility(empty ? View.GONE : View.VISIBLE);
        binding.layoutEmpty.container.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /**
     * Back from the product screen (request 103): the tapped row is redrawn, as its cart
     * quantity may have changed there.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The size check skips a selectedPosition that no longer exists, for example after a
        // page-1 reload shrank the list. The result code is ignored.
        if (requestCode == 103 && selectedPosition < productList.size()) {
            productAdapter.notifyItemChanged(selectedPosition);
            updateCartCount();
        }
    }
}
