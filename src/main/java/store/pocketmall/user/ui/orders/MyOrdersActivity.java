/*
 * Order history screen. onCreate wires an OrdersAdapter and an OrdersScrollListener to the shared
 * orderList, registers for order-status events, and requests page 1 behind a progress dialog.
 * Status changes made on other screens are applied in place by onEvent, and updateEmptyState
 * switches between the list and the empty view.
 */
package store.pocketmall.user.ui.orders;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

import api.ApiClient;
import app.dispatch.CallbackDispatcher;
import app.orderdetails.OrdersActivityRef;
import app.orderdetails.OrdersAdapter;
import app.orderdetails.OrdersScrollListener;
import databinding.ActivityMyOrdersBinding;
import store.pocketmall.user.R;
import store.pocketmall.user.models.OrderDetail;
import store.pocketmall.user.models.OrderHistoryItem;
import store.pocketmall.user.models.events.OrderUpdateStatus;
import ui.base.BaseActivity;

/**
 * The user's orders, newest first, loaded page by page as the list is scrolled. A null entry in
 * orderList is the loading row at the end while the next page is asked for.
 */
public class MyOrdersActivity extends BaseActivity {

    public ActivityMyOrdersBinding binding;
    public OrdersAdapter ordersAdapter;
    /**
     * The same list as the adapter's items.
     */
    public final ArrayList orderList = new ArrayList();
    public boolean canLoadMore;
    public int page;
    public int totalItemCount;
    public int lastVisibleItem;
    public LinearLayoutManager layoutManager;
    public final OrdersActivityRef activityRef = new OrdersActivityRef(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyOrdersBinding.bind(getLayoutInflater().inflate(R.layout.activity_my_orders, null));
        setContentView(binding.root);
        binding.ivBack.setOnClickListener(v -> finish());

        ordersAdapter = new OrdersAdapter(this, activityRef, orderList);
        layoutManager = new LinearLayoutManager(this);
        binding.rvOrders.setLayoutManager(layoutManager);
        binding.rvOrders.setAdapter(ordersAdapter);
        binding.rvOrders.addOnScrollListener(new OrdersScrollListener(this));

        // Pages count from 1; loadOrders asks for whatever page this field holds when it runs.
        page = 1;
        // Paired with the unregister in onDestroy; the bus holds a reference to this activity
        // until then.
        EventBus.getDefault().register(this);
        showProgressDialog();
        loadOrders();
    }

    /**
     * An order changed on its detail screen (e.g. cancelled): its row takes the new status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderUpdateStatus event) {
        // Delivered on the main thread (ThreadMode.MAIN), which the adapter notifications below
        // need.
        OrderDetail detail = event.getOrderDetail();
        for (int i = 0; i < orderList.size(); i++) {
            // Entries are cast because the list is untyped, and null entries are the loading row,
            // so they are skipped. The loop does not stop at the first match, so every row with
            // this id takes the new status.
            OrderHistoryItem order = (OrderHistoryItem) orderList.get(i);
            if (order != null && order.getId() == detail.getId()) {
                order.setStatus(detail.getStatus());
                order.setStatusName(detail.getStatusName());
                ordersAdapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Asks for the current page; the reply is appended by CallbackDispatcher kind 18.
     */
    public void loadOrders() {
        ApiClient.getService().getOrdersHistory(page).enqueue(new CallbackDispatcher(18, this));
    }

    public void updateEmptyState(boolean isEmpty) {
        // The two views flip together, so exactly one of the empty view and the list is visible.
        binding.layoutEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        binding.rvOrders.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }
}
