/*
 * Payment status screen. onCreate starts a countdown of STATUS_WAIT_MILLIS and posts
 * statusRunnable, which calls loadPaymentStatus at once and then every STATUS_INTERVAL_MILLIS. The
 * show methods set the title and the actions for each answer. Failure and cancellation end the
 * polling and the countdown through stopStatusChecks, and onDestroy removes both in any case.
 */
package store.pocketmall.user.ui.payment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import api.ApiClient;
import app.callbacks.ActivityCountDownTimer;
import app.dispatch.CallbackDispatcher;
import databinding.ActivityPaymentStatusBinding;
import store.pocketmall.user.R;
import store.pocketmall.user.ui.orders.MyOrdersActivity;
import ui.base.BaseActivity;

/**
 * Shown after an order is placed: asks the backend for the order's payment status every few
 * seconds until a final answer comes or the countdown runs out. Started with the int extra
 * EXTRA_ORDER_ID.
 */
public class PaymentStatusActivity extends BaseActivity {

    /**
     * 120000 ms is two minutes; at one check every 5000 ms, that is about 24 checks after the
     * first, immediate one.
     */
    public static final long STATUS_WAIT_MILLIS = 120000L;
    public static final long STATUS_INTERVAL_MILLIS = 5000L;

    public ActivityPaymentStatusBinding binding;
    public int orderId;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ActivityCountDownTimer countDownTimer;

    /**
     * Asks for the status, then again after the interval, until removed from the handler.
     */
    public final Runnable statusRunnable = new Runnable() {
        @Override
        public void run() {
            loadPaymentStatus();
            // Scheduled after the request is sent, not after its reply, so a slow reply can
            // overlap the next request.
            handler.postDelayed(this, STATUS_INTERVAL_MILLIS);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPaymentStatusBinding.bind(getLayoutInflater().inflate(R.layout.activity_payment_status, null));
        setContentView(binding.root);
        orderId = getIntent().getIntExtra("EXTRA_ORDER_ID", 0);
        binding.tvViewOrders.setOnClickListener(v -> {
            // Opens the order list and closes this screen, so going back from the list skips this
            // screen.
            startActivity(new Intent(this, MyOrdersActivity.class));
            finish();
        });
        binding.tvDone.setOnClickListener(v -> finish());

        // The order is placed; the answers below tell how its payment stands (cash on delivery
        // needs none, and its message says so).
        binding.tvTitle.setText(R.string.your_order_placed);
        countDownTimer = new ActivityCountDownTimer(this, STATUS_WAIT_MILLIS, 1);
        countDownTimer.start();
        // post, not postDelayed, so the first check runs as soon as onCreate returns to the
        // looper.
        handler.post(statusRunnable);
    }

    /**
     * The reply is shown by CallbackDispatcher kind 19.
     */
    public void loadPaymentStatus() {
        ApiClient.getService().getPaymentStatus(orderId).enqueue(new CallbackDispatcher(19, this));
    }

    public void showPending() {
        // Pending keeps polling; only the spinner and the title change.
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.tvTitle.setText(R.string.payment_pending);
    }

    public void showFailure() {
        // Stops polling before the title changes; unlike cancellation, the action buttons are not
        // shown here.
        stopStatusChecks();
        binding.tvTitle.setText(R.string.payment_failed);
    }

    public void showCancelled() {
        stopStatusChecks();
        binding.tvTitle.setText(R.string.payment_cancelled);
        binding.layoutActions.setVisibility(View.VISIBLE);
    }

    public void showSuccessActions() {
        // Success only reveals the buttons and changes no title.
        binding.layoutActions.setVisibility(View.VISIBLE);
    }

    /**
     * The countdown ran out while the payment was still open: one last look, and the way out.
     */
    public void onTimerFinished() {
        loadPaymentStatus();
        binding.layoutActions.setVisibility(View.VISIBLE);
    }

    void stopStatusChecks() {
        handler.removeCallbacks(statusRunnable);
        // The countdown is cancelled as well, so polling and countdown stop together and their
        // views are hidden.
        countDownTimer.cancel();
        binding.timerView.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(statusRunnable);
        // Both stop here even if stopStatusChecks never ran, so no status request is sent for a
        // destroyed screen.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
