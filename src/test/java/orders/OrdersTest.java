/*
 * Drives the orders screens against the server that the Backend rule starts for each test. Each
 * test signs a shopper in through Shopper, places orders straight through the API, then opens
 * MyOrdersActivity or OrderDetailsActivity and checks both what they show and what the server
 * recorded. A click that starts a screen is followed by Backend.next, and every wait for network
 * answers goes through Backend.settle, so nothing is read before the app's calls have come back.
 * Order states that depend on time are reached by moving the server clock forward. TrackOrderTest
 * reuses openOrder and RICE.
 */
package orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Clock;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import api.ApiClient;
import store.pocketmall.user.R;
import store.pocketmall.user.ui.orders.MyOrdersActivity;
import store.pocketmall.user.ui.orders.OrderDetailsActivity;
import store.pocketmall.user.ui.payment.PaymentStatusActivity;
import store.pocketmall.user.application.BaseApplication;
import support.Backend;

/** My orders, page by page, and one order's details with what its status allows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class OrdersTest {
    /**
     * Products JSON for one line: two units of product 101, variant 1011. placeOrder sends it as
     * the products part, and the details screen later counts it as two items.
     */
    static final String RICE = "[{\"product_id\":101,\"variant_id\":1011,\"qty\":2}]";

    @Rule
    public Backend backend = new Backend();

    /**
     * Uses the activity's own intent factory, as the app does when it opens an order.
     */
    static OrderDetailsActivity openOrder(int orderId) {
        OrderDetailsActivity order = Robolectric.buildActivity(OrderDetailsActivity.class,
                OrderDetailsActivity.newIntent(orderId, RuntimeEnvironment.getApplication())).setup().get();
        // Waits for the details call to answer, so callers can read the binding straight away.
        Backend.settle();
        return order;
    }

    static View row(RecyclerView list, int position) {
        // A RecyclerView binds holders only after it is measured and laid out. Without these two
        // calls, findViewHolderForAdapterPosition has nothing bound to return.
        list.measure(0, 0);
        // A large box, so the rows the tests reach get bound; after paging, that includes position
        // 11 of 12.
        list.layout(0, 0, 1000, 4000);
        // If no holder is bound at that position, the lookup returns null and this throws a
        // NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void myOrdersLoadTheNextPageOnScrollAndOpenAnOrder() throws Exception {
        Shopper.signIn(backend.server);
        // The first order placed is the oldest. The assertion below shows it sits at the last
        // position, 11, once both pages are loaded.
        int oldest = Shopper.placeOrder(RICE);
        // Twelve orders in all, two more than the first page of ten asserted below, so exactly one
        // more page has to load.
        for (int i = 1; i < 12; i++) {
            Shopper.placeOrder(RICE);
        }
        MyOrdersActivity orders = Robolectric.buildActivity(MyOrdersActivity.class).setup().get();
        Backend.settle();
        assertEquals(10, orders.orderList.size());
        List<String> inserted = new ArrayList<>();
        // Records each insert as "start+count", to check how the adapter grows while the next page
        // loads.
        orders.ordersAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted.add(start + "+" + count);
            }
        });

        // A scroll far past the end brings the list to its bottom, which is what makes it ask for
        // the next page.
        orders.binding.rvOrders.scrollBy(0, 100000);
        Backend.settle();
        assertEquals(12, orders.orderList.size());
        // The loading row, then the next page's two orders in its place.
        assertEquals(List.of("10+1", "10+2"), inserted);
        row(orders.binding.rvOrders, 11).findViewById(R.id.tvViewDetails).performClick();
        OrderDetailsActivity order = (OrderDetailsActivity) Backend.next();
        assertEquals("Order #" + oldest, order.binding.tvOrderId.getText().toString());
        assertEquals("Basmati Rice", ((TextView) row(order.binding.rvProducts, 0).findViewById(R.id.tvProductTitle)).getText().toString());
        // The item count is R.string.no_of_items formatted with 2, the qty in RICE.
        assertEquals(order.getString(R.string.no_of_items, 2), order.binding.tvItemCount.getText().toString());
    }

    @Test
    public void anOrderIsCalledCancelledAndOrderedAgainPaidOnline() throws Exception {
        Shopper.signIn(backend.server);
        int id = Shopper.placeOrder(RICE);
        MyOrdersActivity orders = Robolectric.buildActivity(MyOrdersActivity.class).setup().get();
        Backend.settle();
        row(orders.binding.rvOrders, 0).findViewById(R.id.tvViewDetails).performClick();
        OrderDetailsActivity order = (OrderDetailsActivity) Backend.next();
        assertEquals("Placed", order.binding.tvStatus.getText().toString());

        order.binding.tvShopPhone.performClick();
        Backend.settle();
        // The call goes through the server, which logs the order id and both numbers. The
        // shopper's side is +91 followed by PHONE.
        assertTrue(backend.server.log().contains("call for order #" + id + ": +91" + Shopper.PHONE + " -> +919825011001"));

        order.binding.tvCancelOrder.performClick();
        // The cancel is only sent once the dialog's positive button is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPositiveBtn).performClick();
        Backend.settle();
        // The details screen finishes itself after a successful cancel.
        assertTrue(order.isFinishing());
        // Reads the status back from the server: 7 is what it holds once the cancel has gone
        // through.
        assertEquals(7, ApiClient.getService().getOrderDetails(id).execute().body().getResponse().getStatus());
        // This is the list activity built earlier and never reopened, yet its row already reads
        // Cancelled.
        assertEquals("Cancelled", ((TextView) row(orders.binding.rvOrders, 0).findViewById(R.id.tvOrderStatus)).getText().toString());

        // A fresh details screen for the cancelled order, which now shows the reorder section.
        OrderDetailsActivity again = openOrder(id);
        assertEquals(View.VISIBLE, again.binding.layoutReorder.getVisibility());
        again.binding.tvReorder.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((RadioGroup) sheet.findViewById(R.id.rgPaymentContainer)).check(2);
        sheet.findViewById(R.id.tvSelect).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPositiveBtn).performClick();
        Backend.settle();
        Shopper.leaveCheckout();
        PaymentStatusActivity status = (PaymentStatusActivity) Backend.next();
        // Reordering creates a new order, so the status screen's id differs from the cancelled
        // one.
        assertNotEquals(id, status.orderId);
        assertEquals(status.getString(R.string.payment_failed), status.binding.tvTitle.getText().toString());
    }

    @Test
    public void aDeliveredOrderIsRated() throws Exception {
        Shopper.signIn(backend.server);
        int id = Shopper.placeOrder(RICE);
        // Two hours past placement, the server reports the order as Delivered, as asserted after
        // opening it.
        backend.server.clock = Clock.offset(backend.server.clock, Duration.ofHours(2));
        OrderDetailsActivity order = openOrder(id);
        assertEquals("Delivered", order.binding.tvStatus.getText().toString());

        row(order.binding.rvProducts, 0).findViewById(R.id.tvRateProduct).performClick();
        // Peeking leaves the intent in place for Backend.next. It is kept so the rating result can
        // be handed back to this request below.
        Intent request = shadowOf(order).peekNextStartedActivityForResult().intent;
        Activity rating = Backend.next();
        ((RatingBar) rating.findViewById(R.id.ratingBar)).setRating(4);
        ((TextView) rating.findViewById(R.id.etReview)).setText("Fragrant");
        rating.findViewById(R.id.tvSubmit).performClick();
        Backend.settle();
        assertTrue(rating.isFinishing());
        // Robolectric does not pass results between activities on its own, so the rating screen's
        // result intent is delivered to the details screen by hand.
        shadowOf(order).receiveResult(request, Activity.RESULT_OK, shadowOf(rating).getResultIntent());
        View product = row(order.binding.rvProducts, 0);
        assertEquals(4f, ((RatingBar) product.findViewById(R.id.ratingBarProduct)).getRating(), 0);
        // Once a product is rated, its rate button is hidden and its rating is shown instead.
        assertEquals(View.GONE, product.findViewById(R.id.tvRateProduct).getVisibility());
        // Asks the server directly, so the review must have been stored there and not only shown
        // on screen.
        assertTrue(ApiClient.getService().getReviews(3, 101, 1).execute().body().getResponse().getData().stream()
                .anyMatch(review -> review.getRating() == 4 && "Fragrant".equals(review.getReview())));
    }
}
