/*
 * Tracking screen. onCreate reads the order id and asks for the map; onMapReady keeps the map and
 * loads the order. When the order is arriving, showArrivingState starts locationRunnable, which
 * asks for the delivery boy's position through TrackOrderCallback mode 2 on the main-thread
 * handler until onDestroy removes it.
 */
package store.pocketmall.user.ui.orders;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import api.ApiClient;
import app.checkout.ui.CheckoutClickListener;
import app.orderdetails.TrackOrderCallback;
import databinding.ActivityTrackOrderBinding;
import store.pocketmall.user.R;
import store.pocketmall.user.models.OrderDetail;
import ui.base.BaseActivity;

/**
 * Follows an order on a map: the route from the shop to the delivery address, and while the order
 * is arriving, the delivery boy's position and time to arrive. Started with the int extra
 * EXTRA_ORDER_ID.
 */
public class TrackOrderActivity extends BaseActivity implements OnMapReadyCallback {

    /**
     * Measured from each run: the next request goes out 10000 ms after the previous one was
     * queued, whether or not its reply has arrived.
     */
    public static final long LOCATION_INTERVAL_MILLIS = 10000L;

    public ActivityTrackOrderBinding binding;
    public int orderId;
    public OrderDetail orderDetail;
    public GoogleMap googleMap;
    public final MarkerOptions markerOptions = new MarkerOptions();
    public Marker homeMarker;
    public Marker deliveryBoyMarker;
    /**
     * Bound to the main looper, so locationRunnable runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Asks where the delivery boy is, then again after the interval, until the screen closes.
     */
    public final Runnable locationRunnable = new Runnable() {
        @Override
        public void run() {
            ApiClient.getService().updateDeliveryLocation(orderId).enqueue(new TrackOrderCallback(TrackOrderActivity.this, 2));
            // Re-posting itself keeps the loop going; only removeCallbacks ends it.
            handler.postDelayed(this, LOCATION_INTERVAL_MILLIS);
        }
    };

    public static Bitmap scaleBitmap(BitmapDrawable drawable, int width, int height) {
        // Scales to exactly the given size without filtering; the aspect ratio is not kept.
        return Bitmap.createScaledBitmap(drawable.getBitmap(), width, height, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTrackOrderBinding.bind(getLayoutInflater().inflate(R.layout.activity_track_order, null));
        setContentView(binding.root);
        orderId = getIntent().getIntExtra("EXTRA_ORDER_ID", 0);
        binding.ivBack.setOnClickListener(new CheckoutClickListener(6, this));
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
    }

    /**
     * The order is loaded once the map can take the route and markers (TrackOrderCallback mode 0).
     */
    @Override
    public void onMapReady(GoogleMap map) {
        // The map is stored first, and the order is requested only now, so the reply never comes
        // before the map exists.
        googleMap = map;
        showProgressDialog();
        ApiClient.getService().getOrderDetails(orderId).enqueue(new TrackOrderCallback(this, 0));
    }

    /**
     * The order is arriving: its delivery boy is followed on the map.
     */
    public void showArrivingState() {
        // Removing any pending run first means repeated calls restart one loop, instead of
        // starting a second loop that would double the request rate.
        handler.removeCallbacks(locationRunnable);
        handler.post(locationRunnable);
    }

    @Override
    protected void onDestroy() {
        // Without this, the posted runnable would keep requesting positions and keep the activity
        // referenced after it closes.
        handler.removeCallbacks(locationRunnable);
        super.onDestroy();
    }
}
