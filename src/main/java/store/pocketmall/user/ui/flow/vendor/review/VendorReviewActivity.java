/*
 * Shows a vendor's reviews. onCreate reads the vendor id, binds the shared review layout and calls
 * loadReviews for page 1. reviews is the same object as reviewAdapter.items, so entries added to
 * it show through the adapter. page and hasMorePage hold the paging state and are left public.
 */
package store.pocketmall.user.ui.flow.vendor.review;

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
 * A vendor's reviews, page by page. While the next page loads, reviews ends with a null entry
 * shown as the loading row.
 */
public class VendorReviewActivity extends BaseActivity {
    public ReviewListBinding binding;
    public ReviewAdapter reviewAdapter;
    public ArrayList reviews = new ArrayList();
    public int page = 1;
    public boolean hasMorePage;
    private int vendorId;

    public static Intent newIntent(Context context, int vendorId) {
        return new Intent(context, VendorReviewActivity.class).putExtra("EXTRA_VENDOR_ID", vendorId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ReviewListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Defaults to -1 when the extra is missing, and it is still sent as the review target.
        vendorId = getIntent().getIntExtra("EXTRA_VENDOR_ID", -1);
        binding.tvTitle.setText(R.string.vendor_reviews);
        binding.ivBack.setOnClickListener(v -> finish());
        reviewAdapter = new ReviewAdapter();
        // The list is shared by reference, so it must be changed in place and not replaced.
        reviewAdapter.items = reviews;
        binding.rvReviews.setLayoutManager(new LinearLayoutManager(this));
        binding.rvReviews.setAdapter(reviewAdapter);
        // Unlike the product review screen, the scroll listener here uses the same dispatcher
        // kind, 15, as the request.
        binding.rvReviews.addOnScrollListener(new ReviewScrollListener(new CallbackDispatcher(15, this)));
        showProgressDialog();
        loadReviews();
    }

    /**
     * Requests review page page (type 2 for this screen); the response is appended by
     * CallbackDispatcher kind 15.
     */
    public void loadReviews() {
        ApiClient.getService().getReviews(2, vendorId, page).enqueue(new CallbackDispatcher(15, this));
    }
}
