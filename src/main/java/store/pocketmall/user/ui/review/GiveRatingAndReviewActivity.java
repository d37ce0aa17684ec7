/*
 * Collects a star rating and an optional review text for one order item and posts them to the
 * server. onCreate reads the item's type, resource id and order id from the intent into fields,
 * shows the item's name and image, and wires the back and submit buttons. giveRatingAndReview
 * builds the request from those fields plus the current rating bar and text, shows the loader and
 * hands the reply to CallbackDispatcher. The fields are always set in onCreate before the submit
 * listener exists, so a click always sees them filled.
 */
package store.pocketmall.user.ui.review;

import android.os.Bundle;

import java.util.HashMap;

import api.ApiClient;
import app.dispatch.CallbackDispatcher;
import databinding.ActivityGiveRatingAndReviewBinding;
import images.ImageLoader;
import store.pocketmall.user.R;
import ui.base.BaseActivity;

/**
 * Rates one part of a delivered order (a product, the shop or the delivery boy) with stars and an
 * optional text. Started for a result with EXTRA_TYPE, EXTRA_RESOURCE_ID, EXTRA_ORDER_ID, EXTRA_NAME
 * and EXTRA_IMAGE; the saved review comes back as EXTRA_REVIEW_ITEM.
 */
public class GiveRatingAndReviewActivity extends BaseActivity {

    public ActivityGiveRatingAndReviewBinding binding;
    public int type;
    public int resourceId;
    public int orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGiveRatingAndReviewBinding.bind(getLayoutInflater().inflate(R.layout.activity_give_rating_and_review, null));
        setContentView(binding.root);
        // A missing extra falls back to 0, and that 0 is then sent unchanged as type, resource_id
        // or order_id.
        type = getIntent().getIntExtra("EXTRA_TYPE", 0);
        resourceId = getIntent().getIntExtra("EXTRA_RESOURCE_ID", 0);
        orderId = getIntent().getIntExtra("EXTRA_ORDER_ID", 0);
        binding.tvName.setText(getIntent().getStringExtra("EXTRA_NAME"));
        String image = getIntent().getStringExtra("EXTRA_IMAGE");
        // With no image extra, the layout's default picture stays in place.
        if (image != null) {
            ImageLoader.load(this, image, binding.ivImage);
        }
        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvSubmit.setOnClickListener(v -> giveRatingAndReview());
    }

    /**
     * Sends the review; CallbackDispatcher kind 20 returns it to the caller and closes the screen.
     */
    public void giveRatingAndReview() {
        // A rating of 0 means no star was picked, so no request is sent and no loader is shown.
        if (binding.ratingBar.getRating() == 0f) {
            showToast(getString(R.string.please_select_rating));
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("resource_id", resourceId);
        params.put("order_id", orderId);
        // The float rating is truncated, so a value of 3.5 would be sent as 3.
        params.put("rating", (int) binding.ratingBar.getRating());
        params.put("review", binding.etReview.getText().toString());
        // Nothing in this class dismisses the loader again.
        showProgressDialog();
        ApiClient.getService().giveRatingAndReview(params).enqueue(new CallbackDispatcher(20, this));
    }
}
