/*
 * Order detail screen. onCreate reads the order id from the intent, registers itself as the
 * payment SDK's checkout callback, and loads the order through OrderDetailsCallback.
 * updateActions, showDeliveredStatus and showDeliveryBoyInfo fill the action buttons and the
 * rating areas from orderDetail. The rating links call requestAction, and onActivityResult stores
 * each returned review and redraws its part. A reorder's payment ends in onPaymentVerify or
 * onPaymentFailure, and both go to openPaymentStatus.
 */
package store.pocketmall.user.ui.orders;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback;
import com.cashfree.pg.core.api.utils.CFErrorResponse;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import api.ApiClient;
import app.dispatch.CallbackDispatcher;
import app.media.AppUtils;
import app.orderdetails.OrderActionListener;
import app.orderdetails.OrderDetailsAdapter;
import app.orderdetails.OrderDetailsCallback;
import app.orderdetails.PaymentCallbacks;
import databinding.ActivityOrderDetailsBinding;
import payment.PaymentManager;
import prefs.AppPreferences;
import store.pocketmall.user.R;
import store.pocketmall.user.models.OrderDetail;
import store.pocketmall.user.models.OrderProductItem;
import store.pocketmall.user.models.ReviewItem;
import store.pocketmall.user.models.events.NotifyEvent;
import store.pocketmall.user.ui.payment.PaymentStatusActivity;
import store.pocketmall.user.ui.review.GiveRatingAndReviewActivity;
import ui.base.BaseActivity;

/**
 * One order: its status, products, charges, address and delivery, with the actions its status
 * allows (cancel, reorder, track) and, once delivered, the ratings. Started by newIntent with the
 * order's id.
 */
public class OrderDetailsActivity extends BaseActivity implements CFCheckoutResponseCallback {

    /**
     * The three request codes are distinct so that onActivityResult can tell which rating came
     * back.
     */
    public static final int REQUEST_RATE_PRODUCT = 104;
    public static final int REQUEST_RATE_VENDOR = 105;
    public static final int REQUEST_RATE_DELIVERY_BOY = 106;

    public ActivityOrderDetailsBinding binding;
    public Context context;
    /**
     * The order shown; a reorder stores the new order's id here before its payment starts.
     */
    public int orderId;
    public OrderDetail orderDetail;
    public OrderDetailsAdapter adapter;
    /**
     * The same list as the adapter's items.
     */
    public ArrayList<OrderProductItem> products = new ArrayList<>();
    /**
     * The product row being rated. It starts at -1 and must hold a valid row before a
     * REQUEST_RATE_PRODUCT result arrives, because onActivityResult indexes products with it.
     */
    public int selectedPosition = -1;
    /**
     * Gives the product rows' click listeners this screen, as its target.
     */
    public final CallbackDispatcher dispatcher = new CallbackDispatcher(21, this);

    public static Intent newIntent(int orderId, Context context) {
        // The key matches the one onCreate reads; without the extra, the screen asks for order 0.
        return new Intent(context, OrderDetailsActivity.class).putExtra("EXTRA_ORDER_ID", orderId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOrderDetailsBinding.bind(getLayoutInflater().inflate(R.layout.activity_order_details, null));
        setContentView(binding.root);
        context = this;
        orderId = getIntent().getIntExtra("EXTRA_ORDER_ID", 0);
        binding.ivBack.setOnClickListener(v -> finish());
        // Registered before the order loads, and so before the reorder button can be tapped, so
        // that the payment result reaches this activity.
        PaymentManager.getInstance().setCheckoutCallback(this);

        showProgressDialog();
        ApiClient.getService().getOrderDetails(orderId).enqueue(new OrderDetailsCallback(this, 0));
    }

    /**
     * Offers what the order's status allows: cancelling while it is only placed, tracking while
     * it is on the way or arriving, and placing it again.
     */
    public void updateActions() {
        int status = orderDetail.getStatus();
        // Listeners are set even when a button is hidden, so only visibility depends on status.
        // Status 2, for example, shows neither cancel nor track, while reorder is always offered.
        binding.tvCancelOrder.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
        binding.tvCancelOrder.setOnClickListener(v -> AppUtils.showCustomDialog(this, getString(R.string.cancel_order_confirmation_message),
                getString(R.string.yes), getString(R.string.no), false, new OrderActionListener(this, 0), null));
        binding.tvTrackOrder.setVisibility(status == 3 || status == 4 ? View.VISIBLE : View.GONE);
        binding.tvTrackOrder.setOnClickListener(v -> startActivity(new Intent(this, TrackOrderActivity.class)
                .putExtra("EXTRA_ORDER_ID", orderDetail.getId())));
        binding.tvReorder.setOnClickListener(v -> AppUtils.showPaymentSelection(this, new PaymentCallbacks(this)));
        // The shop and the delivery boy are called through the backend, which rings both phones.
        String phone = AppPreferences.getString("PREF_USER_PHONE", "");
        // Type 1 goes with the shop's phone and type 2 with the delivery boy's.
        binding.tvShopPhone.setOnClickListener(v -> requestVoiceCall(orderDetail, 1, phone, orderDetail.getVendorPhone()));
        binding.tvDeliveryBoyPhone.setOnClickListener(v -> requestVoiceCall(orderDetail, 2, phone, orderDetail.getDeliveryBoyPhone()));
    }

    /**
     * The delivered order's shop rating, or the way to give one.
     */
    public void showDeliveredStatus(OrderDetail order) {
        binding.layoutVendorRating.setVisibility(View.VISIBLE);
        ReviewItem review = order.getVendorReview();
        // A review with rating 0 counts as not given, so the link shows instead of the bar.
        boolean rated = review != null && review.getRating() > 0;
        binding.ratingBarVendor.setVisibility(rated ? View.VISIBLE : View.GONE);
        binding.tvRateVendor.setVisibility(rated ? View.GONE : View.VISIBLE);
        if (rated) {
            binding.ratingBarVendor.setRating((float) review.getRating());
        }
        // Type 2 marks the shop; the link stays wired even while it is hidden.
        binding.tvRateVendor.setOnClickListener(v -> requestAction(2, order.getVendorId(), order.getId(),
                order.getVendorShopName(), order.getVendorPhoto(), REQUEST_RATE_VENDOR));
    }

    /**
     * The delivered order's delivery boy rating, or the way to give one.
     */
    public void showDeliveryBoyInfo(OrderDetail order) {
        binding.layoutDeliveryBoyRating.setVisibility(View.VISIBLE);
        ReviewItem review = order.getDeliveryBoyReview();
        boolean rated = review != null && review.getRating() > 0;
        binding.ratingBarDeliveryBoy.setVisibility(rated ? View.VISIBLE : View.GONE);
        binding.tvRateDeliveryBoy.setVisibility(rated ? View.GONE : View.VISIBLE);
        if (rated) {
            binding.ratingBarDeliveryBoy.setRating((float) review.getRating());
        }
        // Works like the shop rating, with the delivery boy's id, name and photo and its own
        // request code.
        binding.tvRateDeliveryBoy.setOnClickListener(v -> requestAction(1, order.getDeliveryBoyId(), order.getId(),
                order.getDeliveryBoyName(), order.getDeliveryBoyPhoto(), REQUEST_RATE_DELIVERY_BOY));
    }

    /**
     * Opens the rating screen for one part of the order (type 1 the delivery boy, 2 the shop, 3 a
     * product); the review comes back to onActivityResult under the given code.
     */
    public void requestAction(int type, int resourceId, int orderId, String name, String image, int code) {
        startActivityForResult(new Intent(this, GiveRatingAndReviewActivity.class)
                .putExtra("EXTRA_TYPE", type)
                .putExtra("EXTRA_RESOURCE_ID", resourceId)
                .putExtra("EXTRA_ORDER_ID", orderId)
                .putExtra("EXTRA_NAME", name)
                .putExtra("EXTRA_IMAGE", image), code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A rating screen that was cancelled, or that returns no data, leaves everything as it is.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // The same extra carries the review for all three codes; only where it is stored differs.
        ReviewItem review = data.getParcelableExtra("EXTRA_REVIEW_ITEM");
        if (requestCode == REQUEST_RATE_PRODUCT) {
            // Only the product's row is rebound. The shop and delivery boy areas are redrawn by
            // calling their show methods again, which show the bar once the returned rating is
            // above 0.
            products.get(selectedPosition).setReview(review);
            adapter.notifyItemChanged(selectedPosition);
        } else if (requestCode == REQUEST_RATE_VENDOR) {
            orderDetail.setVendorReview(review);
            showDeliveredStatus(orderDetail);
        } else if (requestCode == REQUEST_RATE_DELIVERY_BOY) {
            orderDetail.setDeliveryBoyReview(review);
            showDeliveryBoyInfo(orderDetail);
        }
    }

    @Override
    public void onPaymentVerify(String cfOrderId) {
        openPaymentStatus();
    }

    @Override
    public void onPaymentFailure(CFErrorResponse errorResponse, String cfOrderId) {
        openPaymentStatus();
    }

    /**
     * The reorder's payment ended either way: its status screen asks the backend how it went.
     */
    void openPaymentStatus() {
        EventBus.getDefault().post(new NotifyEvent(4));
        EventBus.getDefault().post(new NotifyEvent(8));
        // finish() only schedules the close, so startActivity still runs from this context, and
        // the status screen takes this screen's place instead of stacking on it.
        finish();
        startActivity(new Intent(this, PaymentStatusActivity.class).putExtra("EXTRA_ORDER_ID", orderId));
    }
}
