/*
 * Sends an order-update push through the app's messaging service and checks each place it lands.
 * These are the dashboard's running-order pager, the posted notification and the screen its tap
 * opens, and the notifications list with its time. The default time zone is set to Asia/Kolkata
 * for the time check. Because the default zone is JVM-wide, it is put back after the test.
 */
package push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.TimeZone;

import api.ApiClient;
import okhttp3.RequestBody;
import store.pocketmall.user.R;
import store.pocketmall.user.services.MyFirebaseMessagingService;
import store.pocketmall.user.ui.dashboard.DashboardActivity;
import store.pocketmall.user.ui.notifications.NotificationsActivity;
import store.pocketmall.user.ui.orders.OrderDetailsActivity;
import support.Backend;
import support.Users;

/** An order update pushed to the device: shown, stored, the home tab reloads; tapping it opens the order. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Rule
    public final Backend backend = new Backend();

    /**
     * Captured when the test instance is made, before the test changes the zone, so zoneAsBefore
     * can restore it.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    @Test
    public void anOrderUpdateIsShownStoredAndOpensTheOrder() throws IOException {
        // The zone the shown time is read in; the 330 minutes asserted at the end follow from it.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        Users.logIn(backend.server, "9876500004");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        Backend.settle();
        View runningOrders = dashboard.findViewById(R.id.vpCurrentRunningOrder);
        // No running order yet, so the pager starts hidden.
        assertEquals(View.GONE, runningOrders.getVisibility());
        // Placed through the API, so no open screen learns of the order until the push arrives.
        int orderId = placeOrder();

        HashMap<String, String> data = new HashMap<>();
        data.put("title", "Order accepted");
        data.put("body", "Your order #" + orderId + " is being packed");
        data.put("type", "2");
        data.put("json_data", "{\"order_id\":" + orderId + "}");
        // Pushes are not delivered under Robolectric, so the service is built and its handler is
        // called directly with the data map.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage.Builder("app").setData(data).build());
        Backend.settle();
        // The same dashboard now shows the pager, which means the push made it reload.
        assertEquals(View.VISIBLE, runningOrders.getVisibility());
        String code = ((TextView) runningOrders.findViewById(R.id.tvOtp)).getText().toString();
        // A four-digit code with no leading zero. On failure, the message shows the actual text.
        assertTrue(code, code.matches("Delivery code: [1-9]\\d{3}"));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("CHANNEL_ID_ORDER_NOTIFICATION", shown.getChannelId());
        // The intent saved in the notification's pending intent, replayed into a new dashboard to
        // see where a tap leads.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        DashboardActivity opened = Robolectric.buildActivity(DashboardActivity.class, tap).setup().get();
        // Given a tapped order notification, the dashboard goes on to OrderDetailsActivity.
        assertEquals(OrderDetailsActivity.class.getName(), shadowOf(opened).getNextStartedActivity().getComponent().getClassName());

        NotificationsActivity list = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rvNotifications);
        assertEquals("Order accepted", ((TextView) rows.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        // Stored in UTC, shown in India's time, 5 h 30 min ahead.
        LocalDateTime stored = LocalDateTime.parse(list.notifications.get(0).getTimestamp(), STAMP);
        assertEquals(stored.plusMinutes(330).format(STAMP), ((TextView) rows.getChildAt(0).findViewById(R.id.tvTime)).getText().toString());
    }

    /**
     * Unlike Shopper.placeOrder, this saves its own address and sends a city and the gift-wrap and
     * unit fields on the line.
     */
    private static int placeOrder() throws IOException {
        HashMap<String, Object> home = new HashMap<>();
        home.put("label", "Home");
        home.put("address", "Alkapuri, Vadodara");
        home.put("name", "Asha Rao");
        home.put("house_no", "12");
        home.put("phone", "9876500004");
        home.put("lat", 22.3106);
        home.put("lng", 73.17);
        ApiClient.getService().createAddress(home).execute();
        HashMap<String, RequestBody> parts = new HashMap<>();
        parts.put("products", ApiClient.createBody("[{\"product_id\":101,\"variant_id\":1011,\"qty\":1,\"is_giftwrap\":false,\"unit\":\"kg\"}]"));
        parts.put("city_id", ApiClient.createBody("11"));
        parts.put("is_schedule_delivery", ApiClient.createBody("0"));
        parts.put("is_urgent", ApiClient.createBody("0"));
        parts.put("payment_type", ApiClient.createBody("1"));
        return ApiClient.getService().placeOrder(parts, null).execute().body().getResponse().getOrderId();
    }

    @After
    public void zoneAsBefore() {
        // An @After method runs even when the test fails, so a failed assertion cannot leave the
        // Kolkata zone set for later tests.
        TimeZone.setDefault(zone);
    }
}
