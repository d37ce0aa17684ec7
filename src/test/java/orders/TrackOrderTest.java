/*
 * Follows one order from placement to the map tracking screen. The server clock is stepped until
 * the order's status is 4. The map screen is handed MapStandIn's map, and a further clock step
 * plus one location interval moves the delivery marker. The marker's new spot is then checked
 * against what the server reports for that same moment.
 */
package orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Clock;
import java.time.Duration;

import api.ApiClient;
import store.pocketmall.user.R;
import store.pocketmall.user.models.DeliveryBoyLocation;
import store.pocketmall.user.ui.orders.OrderDetailsActivity;
import store.pocketmall.user.ui.orders.TrackOrderActivity;
import store.pocketmall.user.application.BaseApplication;
import support.Backend;
import support.MapStandIn;

/** An arriving order on the map: the route from the shop, and the delivery boy moving along it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class TrackOrderTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void theDeliveryBoyMovesAlongTheRoute() throws Exception {
        Shopper.signIn(backend.server);
        int id = Shopper.placeOrder(OrdersTest.RICE);
        // A fixed copy of the time of placement, so each step below is an exact offset from it
        // rather than from a clock that keeps moving.
        Clock placed = Clock.fixed(backend.server.clock.instant(), backend.server.clock.getZone());
        int minutes = 0;
        // Adds one minute per pass until the server reports status 4; minutes then holds the first
        // such minute.
        while (ApiClient.getService().getOrderDetails(id).execute().body().getResponse().getStatus() != 4) {
            backend.server.clock = Clock.offset(placed, Duration.ofMinutes(++minutes));
        }
        OrderDetailsActivity order = OrdersTest.openOrder(id);
        order.binding.tvTrackOrder.performClick();
        TrackOrderActivity track = (TrackOrderActivity) Backend.next();
        MapStandIn map = new MapStandIn();
        // The test calls onMapReady itself, with a map that records the lines and markers added to
        // it.
        track.onMapReady(map.map());
        Backend.settle();
        assertEquals(track.getString(R.string.arriving_in), track.binding.tvOrderStatus.getText().toString());
        // One route line and three markers once the map has loaded.
        assertEquals(1, map.lines.size());
        assertEquals(3, map.markers.size());
        LatLng before = track.deliveryBoyMarker.getPosition();

        // One minute past the state the screen opened in, so the server has a new position to
        // report.
        backend.server.clock = Clock.offset(placed, Duration.ofMinutes(minutes + 1));
        // Runs the main looper one polling interval forward so the screen's next location request
        // fires. settle waits for its answer, and the three seconds after that let queued
        // main-thread work run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TrackOrderActivity.LOCATION_INTERVAL_MILLIS));
        Backend.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The server is asked at the same clock time as the screen's request, so it answers with
        // the same position.
        DeliveryBoyLocation now = ApiClient.getService().updateDeliveryLocation(id).execute().body().getResponse();
        LatLng after = track.deliveryBoyMarker.getPosition();
        assertNotEquals(before, after);
        assertEquals(new LatLng(now.getLatitude(), now.getLongitude()), after);
    }
}
