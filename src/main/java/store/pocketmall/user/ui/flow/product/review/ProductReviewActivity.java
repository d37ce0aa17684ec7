/*
 * Shows a product's reviews. onCreate reads the product id, binds the shared review layout and
 * calls loadReviews for page 1. reviews is the same object as reviewAdapter.items, so entries
 * added to it show through the adapter. page and hasMorePage hold the paging state and are left
 * public.
 */
package store.pocketmall.user.ui.flow.product.review;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import api.ApiClient;
import app.dispatch.CallbackDispatcher;
import binding.ReviewListBinding;
import ui.base.BaseActivity;
import vendorreview.ReviewAdapter;
import vendorreview.ReviewScrollListener;

import store.pocketmall.user.R;

/**
 * A product's reviews, page by page. While the next page loads, reviews ends with a null entry
 * shown as the loading row.
 */
public class ProductReviewActivity extends BaseActivity {
    public ReviewListBinding binding;
    public ReviewAdapter reviewAdapter;
    public ArrayList reviews = new ArrayList();
    public int page = 1;
    public boolean hasMorePage;
    private int productId;

    public static Intent newIntent(Context context, int productId) {
        return new Intent(context, ProductReviewActivity.class).putExtra("EXTRA_PRODUCT_ID", productId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ReviewListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Defaults to -1 when the extra is missing, and it is then still sent in the request.
        productId = getIntent().getIntExtra("EXTRA_PRODUCT_ID", -1);
        binding.tvTitle.setText(R.string.product_reviews);
        binding.ivBack.setOnClickListener(v -> finish());
        reviewAdapter = new ReviewAdapter();
        // The list is shared by reference, so it must be changed in place and not replaced.
        reviewAdapter.items = reviews;
        binding.rvReviews.setLayoutManager(new LinearLayoutManager(this));
        binding.rvReviews.setAdapter(reviewAdapter);
        // The scroll listener goes through CallbackDispatcher kind 8, while loadReviews uses kind
        // 13.
        binding.rvReviews.addOnScrollListener(new ReviewScrollListener(new CallbackDispatcher(8, this)));
        showProgressDialog();
        loadReviews();
    }

    /**
     * Requests review page page (type 3 for this screen); the response is appended by
     * CallbackDispatcher kind 13.
     */
    public void loadReviews() {
        ApiClient.getService().getReviews(3, productId, page).enqueue(new CallbackDispatcher(13, this));
    }
}
