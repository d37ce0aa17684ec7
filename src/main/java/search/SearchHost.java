/*
 * Hosts the two search fragments together in one layout and switches which container is visible,
 * instead of replacing fragments. Both fragments are added at once with the launch text and
 * category, so they exist before any search runs. performSearch is where the keyboard action
 * arrives, and it passes the trimmed text to each fragment's search.
 */
package search;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import app.checkout.ui.EditorActionHandler;
import app.search.VendorSearchFragment;
import ui.base.BaseActivity;

import store.pocketmall.user.R;

/**
 * Search over products and vendors, one tab each. The keyboard's search action sends the text
 * to both tabs.
 */
public class SearchHost extends BaseActivity {
    public SearchProductFragment productFragment;
    public VendorSearchFragment vendorFragment;
    private EditText etSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_host);
        etSearch = findViewById(R.id.etSearch);
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        // Both tabs get the text and module category the screen was opened with.
        Bundle args = new Bundle();
        args.putString("EXTRA_SEARCH_STRING", getIntent().getStringExtra("EXTRA_SEARCH_STRING"));
        // The fragments receive -1 when the intent carries no category.
        args.putInt("EXTRA_MODULE_CATEGORY_ID", getIntent().getIntExtra("EXTRA_MODULE_CATEGORY_ID", -1));
        etSearch.setText(getIntent().getStringExtra("EXTRA_SEARCH_STRING"));
        productFragment = new SearchProductFragment();
        productFragment.setArguments(args);
        vendorFragment = new VendorSearchFragment();
        vendorFragment.setArguments(args);
        // commitNow runs the transaction before onCreate goes on, so both fragments are attached
        // before the search field is wired up.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.flProducts, productFragment)
                .add(R.id.flVendors, vendorFragment)
                .commitNow();
        findViewById(R.id.tvProductsTab).setOnClickListener(v -> showTab(true));
        findViewById(R.id.tvVendorsTab).setOnClickListener(v -> showTab(false));
        // The products tab is the one shown first.
        showTab(true);
        etSearch.setOnEditorActionListener(new EditorActionHandler(1, this));
    }

    private void showTab(boolean products) {
        findViewById(R.id.flProducts).setVisibility(products ? View.VISIBLE : View.GONE);
        findViewById(R.id.flVendors).setVisibility(products ? View.GONE : View.VISIBLE);
        findViewById(R.id.tvProductsTab).setSelected(products);
        findViewById(R.id.tvVendorsTab).setSelected(!products);
    }

    /**
     * Runs the typed text, trimmed, as a new search in both tabs.
     */
    public void performSearch() {
        // Both fragments get the same text, so the two tabs always search for the same query.
        String text = etSearch.getText().toString().trim();
        productFragment.search(text);
        vendorFragment.search(text);
    }
}
