/*
 * Handles the Retrofit replies for an order tracking screen, with the mode chosen at construction
 * deciding which reply is expected. Mode 0 stores the order detail on the activity, fills its
 * header views, picks the status text and then requests the driving route with a new mode 1
 * callback. Mode 1 turns the route's legs into one polyline, places vendor and home markers and
 * fits the camera around them, reading the orderDetail that mode 0 stored. Any other mode takes a
 * delivery location, shows the minutes left and adds or animates the delivery marker kept on the
 * activity, and failures in every mode go to handleError.
 */
package app.orderdetails;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import api.ApiClient;
import app.media.LatLngInterpolator;
import app.media.MarkerMoveRunnable;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import store.pocketmall.user.R;
import store.pocketmall.user.models.BaseResponse;
import store.pocketmall.user.models.DeliveryBoyLocation;
import store.pocketmall.user.models.OrderDetail;
import store.pocketmall.user.models.track_order.EndLocation;
import store.pocketmall.user.models.track_order.StartLocation;
import store.pocketmall.user.models.track_order.Waypoints;
import store.pocketmall.user.ui.orders.TrackOrderActivity;

public final class TrackOrderCallback implements Callback {
    // 0 = order details, 1 = route, otherwise delivery boy location
    public final int mode;
    public final TrackOrderActivity activity;

    public TrackOrderCallback(TrackOrderActivity trackOrderActivity, int mode) {
        this.mode = mode;
        this.activity = trackOrderActivity;
    }

    /**
     * Called for transport errors and other exceptions where no response exists; the mode plays no
     * part here.
     */
    @Override
    public final void onFailure(Call call, Throwable th) {
        this.activity.handleError(th);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // Every branch first passes the response to handleResponseError with true, then acts only
        // on a successful reply that has a body.
        switch (this.mode) {
            case 0:
                this.activity.handleResponseError(response, true);
                // The nested response must also be non-null, because everything below dereferences
                // orderDetail.
                if (response.isSuccessful() && response.body() != null && ((BaseResponse) response.body()).getResponse() != null) {
                    // Stored on the activity so the route branch can later read vendor and address
                    // coordinates from it.
                    this.activity.orderDetail = (OrderDetail) ((BaseResponse) response.body()).getResponse();
                    // An OTP of 0 hides the OTP row, though its text is still set to "0".
                    this.activity.binding.llOtp.setVisibility(this.activity.orderDetail.getOTP() == 0 ? View.GONE : View.VISIBLE);
                    this.activity.binding.tvOtp.setText(String.valueOf(this.activity.orderDetail.getOTP()));
                    this.activity.binding.tvOrderId.setText(String.format(this.activity.getString(R.string.order_id_number), Integer.valueOf(this.activity.orderDetail.getId())));
                    this.activity.binding.tvVendorShopName.setText(this.activity.orderDetail.getVendorShopName());
                    // Delivery person details appear only once an id above 0 is assigned.
                    this.activity.binding.llDeliveryBoy.setVisibility(this.activity.orderDetail.getDeliveryBoyId() > 0 ? View.VISIBLE : View.GONE);
                    this.activity.binding.tvDeliveryBoyName.setText(this.activity.orderDetail.getDeliveryBoyName());
                    this.activity.binding.tvVendorPhone.setText(this.activity.orderDetail.getVendorPhone());
                    this.activity.binding.tvDeliveryBoyPhone.setText(this.activity.orderDetail.getDeliveryBoyPhone());
                    // Default text: statuses outside 1 to 5 keep it, and status 2 sets the same
                    // text again.
                    this.activity.binding.tvOrderStatus.setText(this.activity.getString(R.string.order_being_prepare));
                    int status = this.activity.orderDetail.getStatus();
                    // Status chain: 1 is placed, 2 being prepared, 3 on the way, 4 arriving plus
                    // the activity's arriving state, and 5 delivered with the delivery phone
                    // hidden.
                    if (status == 1) {
                        this.activity.binding.tvOrderStatus.setText(this.activity.getString(R.string.your_order_placed));
                    } else if (status != 2) {
                        if (status != 3) {
                            if (status != 4) {
                                if (status == 5) {
                                    this.activity.binding.tvDeliveryBoyPhone.setVisibility(View.GONE);
                                    this.activity.binding.tvOrderStatus.setText(this.activity.getString(R.string.order_delivered));
                                }
                            } else {
                                this.activity.binding.tvOrderStatus.setText(this.activity.getString(R.string.arriving_in));
                                this.activity.showArrivingState();
                            }
                        } else {
                            this.activity.binding.tvOrderStatus.setText(this.activity.getString(R.string.order_on_the_way));
                        }
                    } else {
                        this.activity.binding.tvOrderStatus.setText(this.activity.getString(R.string.order_being_prepare));
                    }
                    // The vendor shop is the route start and the order's address the end; the four
                    // values are sent under the keys below.
                    LatLng source = new LatLng(this.activity.orderDetail.getVendorShopLat(), this.activity.orderDetail.getVendorShopLng());
                    LatLng destination = new LatLng(this.activity.orderDetail.getAddress().getLat(), this.activity.orderDetail.getAddress().getLng());
                    HashMap hashMap = new HashMap();
                    hashMap.put("source_lat", Double.valueOf(source.latitude));
                    hashMap.put("source_lng", Double.valueOf(source.longitude));
                    hashMap.put("destination_lat", Double.valueOf(destination.latitude));
                    hashMap.put("destination_lng", Double.valueOf(destination.longitude));
                    // The progress dialog is shown before the route request is queued, and the
                    // route reply comes back to this class in mode 1.
                    this.activity.showProgressDialog();
                    ApiClient.getService().getRoute(hashMap).enqueue(new TrackOrderCallback(this.activity, 1));
                }
                return;
            case 1:
                this.activity.handleResponseError(response, true);
                if (response.isSuccessful() && response.body() != null) {
                    // The body is a list of route legs; each leg adds its start point, its decoded
                    // polyline points and then its end point, in that order, so the legs join end
                    // to end in one list.
                    ArrayList waypointsList = (ArrayList) ((BaseResponse) response.body()).getResponse();
                    ArrayList routePoints = new ArrayList();
                    for (Waypoints waypoints : (ArrayList<Waypoints>) waypointsList) {
                        StartLocation startLocation = waypoints.getStartLocation();
                        routePoints.add(new LatLng(startLocation.getLat(), startLocation.getLng()));
                        // Decode the leg's encoded polyline: zigzag varints of 5-bit chunks offset by 63, in 1e-5 degrees
                        String encoded = waypoints.getPolyline().getPoints();
                        ArrayList decoded = new ArrayList();
                        int length = encoded.length();
                        int index = 0;
                        // Running sums in units of 1e-5 degrees; each decoded pair is a delta
                        // added to them, and they start at zero for each leg because every leg has
                        // its own encoded string.
                        int latE5 = 0;
                        int lngE5 = 0;
                        while (index < length) {
                            int shift = 0;
                            int result = 0;
                            int chunk;
                            do {
                                // After subtracting 63, the low five bits are data and the 0x20
                                // bit says another chunk follows, so the loop runs until a chunk
                                // is below 32.
                                chunk = encoded.charAt(index++) - 63;
                                result |= (chunk & 0x1f) << shift;
                                shift += 5;
                            } while (chunk >= 32);
                            // Zigzag sign: an odd result is negative, so result 3 gives ~1 = -2
                            // and result 4 gives +2.
                            latE5 += (result & 1) != 0 ? ~(result >> 1) : result >> 1;
                            shift = 0;
                            result = 0;
                            do {
                                chunk = encoded.charAt(index++) - 63;
                                result |= (chunk & 0x1f) << shift;
                                shift += 5;
                            } while (chunk >= 32);
                            lngE5 += (result & 1) != 0 ? ~(result >> 1) : result >> 1;
                            // Example: a latE5 of 3850000 becomes 38.5 degrees.
                            decoded.add(new LatLng(latE5 / 100000.0, lngE5 / 100000.0));
                        }
                        routePoints.addAll(decoded);
                        EndLocation endLocation = waypoints.getEndLocation();
                        routePoints.add(new LatLng(endLocation.getLat(), endLocation.getLng()));
                    }
                    Marker vendorMarker = null;
                    // Drawing and markers are skipped when no leg produced any point.
                    if (routePoints.size() > 0) {
                        PolylineOptions polylineOptions = new PolylineOptions().width(7.0F).color(Color.BLACK).addAll(routePoints);
                        GoogleMap googleMap = this.activity.googleMap;
                        // If the map is not ready, the branch ends here with no polyline, markers
                        // or camera move.
                        if (googleMap == null) {
                            return;
                        }
                        // Add the route polyline to the map
                        googleMap.addPolyline(polylineOptions);
                        // One shared MarkerOptions is reused; addMarker reads its position and
                        // icon at call time, so changing them afterwards does not alter the vendor
                        // marker.
                        MarkerOptions markerOptions = this.activity.markerOptions;
                        markerOptions.position(new LatLng(this.activity.orderDetail.getVendorShopLat(), this.activity.orderDetail.getVendorShopLng()));
                        // Marker icons are scaled to 100 by 100 before being wrapped as bitmap
                        // descriptors; the drawables must be BitmapDrawable for the cast to hold.
                        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(TrackOrderActivity.scaleBitmap((BitmapDrawable) ContextCompat.getDrawable(this.activity, R.drawable.icon_vendor_marker), 100, 100)));
                        vendorMarker = this.activity.googleMap.addMarker(markerOptions);
                        markerOptions.position(new LatLng(this.activity.orderDetail.getAddress().getLat(), this.activity.orderDetail.getAddress().getLng()));
                        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(TrackOrderActivity.scaleBitmap((BitmapDrawable) ContextCompat.getDrawable(this.activity, R.drawable.icon_home_marker), 100, 100)));
                        // The home marker is kept on the activity, while the vendor marker stays
                        // local to this call.
                        this.activity.homeMarker = this.activity.googleMap.addMarker(markerOptions);
                    }
                    // The bounds cover the home marker and, when one was added here, the vendor
                    // marker.
                    LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
                    boundsBuilder.include(this.activity.homeMarker.getPosition());
                    if (vendorMarker != null) {
                        boundsBuilder.include(vendorMarker.getPosition());
                    }
                    LatLngBounds bounds = boundsBuilder.build();
                    int widthPixels = this.activity.getResources().getDisplayMetrics().widthPixels;
                    int heightPixels = this.activity.getResources().getDisplayMetrics().heightPixels;
                    // The padding is a fifth of the screen width on each side, for example 216
                    // pixels on a 1080-pixel screen.
                    int padding = (int) (widthPixels * 0.2);
                    // Move the camera so both markers fit on screen
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, widthPixels, heightPixels, padding);
                    // The size-taking form of newLatLngBounds fits the bounds to the given screen
                    // dimensions rather than to the map view's laid-out size.
                    this.activity.googleMap.moveCamera(cameraUpdate);
                }
                return;
            default:
                this.activity.handleResponseError(response, true);
                if (response.isSuccessful() && response.body() != null) {
                    // The reply may carry no location, in which case nothing on screen changes.
                    DeliveryBoyLocation location = (DeliveryBoyLocation) ((BaseResponse) response.body()).getResponse();
                    if (location != null) {
                        this.activity.binding.tvArrivalTime.setVisibility(View.VISIBLE);
                        // The whole minutes left: 3725 gives 62 minutes, and 3600 gives 60.
                        int minutes = location.getTime() / 60;
                        this.activity.binding.tvOrderStatus.setText(this.activity.getString(R.string.arriving_in));
                        this.activity.binding.tvArrivalTime.setText(this.activity.getString(R.string.value_min, Integer.valueOf(minutes)));
                        // A latitude or longitude of exactly 0.0 counts as no fix, so the marker
                        // stays where it was while the time text still updates.
                        if (location.getLatitude() != 0.0 && location.getLongitude() != 0.0) {
                            LatLng position = new LatLng(location.getLatitude(), location.getLongitude());
                            Marker deliveryBoyMarker = this.activity.deliveryBoyMarker;
                            // The first usable location creates the marker with a 70 by 70 icon
                            // and stores it on the activity; later ones move it.
                            if (deliveryBoyMarker == null) {
                                BitmapDrawable drawable = (BitmapDrawable) ContextCompat.getDrawable(this.activity, R.drawable.ic_home_app_icon_map);
                                GoogleMap googleMap = this.activity.googleMap;
                                MarkerOptions markerOptions = new MarkerOptions();
                                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(TrackOrderActivity.scaleBitmap(drawable, 70, 70)));
                                markerOptions.position(position);
                                this.activity.deliveryBoyMarker = googleMap.addMarker(markerOptions);
                            } else {
                                // Animate the existing marker to the new position
                                LatLngInterpolator markerHelper = new LatLngInterpolator();
                                LatLng startPosition = deliveryBoyMarker.getPosition();
                                // The Handler is tied to the calling thread's looper.
                                // MarkerMoveRunnable gets the position read before the move, the
                                // target, the uptime start time, ease-in-out timing and this
                                // handler.
                                Handler handler = new Handler();
                                long startTime = SystemClock.uptimeMillis();
                                AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
                                handler.post(new MarkerMoveRunnable(startTime, interpolator, deliveryBoyMarker, markerHelper, startPosition, position, handler));
                            }
                        }
                    }
                }
                return;
        }
    }
}
