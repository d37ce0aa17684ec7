/*
 * Holds the order tracking screen's views: order id and status, arrival time, shop and delivery
 * person with their phones, and the OTP with its container. bind looks up each child by id under
 * the LinearLayout root. It casts llOtp and llDeliveryBoy to LinearLayout and the rest to
 * TextView, and throws naming the first id it cannot find. getRoot returns the root.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import store.pocketmall.user.R;

/**
 * View binding of activity_track_order; the map is a fragment beside these views.
 */
public final class ActivityTrackOrderBinding implements ViewBinding {
    public final LinearLayout root;
    public final AppCompatImageView ivBack;
    /**
     * Unlike the plain View containers of the other bindings, llOtp and llDeliveryBoy are typed
     * LinearLayout, so the layout must use a LinearLayout under these ids or bind throws
     * ClassCastException.
     */
    public final LinearLayout llOtp;
    public final LinearLayout llDeliveryBoy;
    public final TextView tvOtp;
    public final TextView tvOrderId;
    public final TextView tvVendorShopName;
    public final TextView tvDeliveryBoyName;
    public final TextView tvVendorPhone;
    public final TextView tvDeliveryBoyPhone;
    public final TextView tvOrderStatus;
    public final TextView tvArrivalTime;

    /**
     * Only stores the references; null checks happen in find, so building the object directly
     * skips them.
     */
    public ActivityTrackOrderBinding(LinearLayout root, AppCompatImageView ivBack, LinearLayout llOtp,
                                     LinearLayout llDeliveryBoy, TextView tvOtp, TextView tvOrderId,
                                     TextView tvVendorShopName, TextView tvDeliveryBoyName,
                                     TextView tvVendorPhone, TextView tvDeliveryBoyPhone,
                                     TextView tvOrderStatus, TextView tvArrivalTime) {
        this.root = root;
        this.ivBack = ivBack;
        this.llOtp = llOtp;
        this.llDeliveryBoy = llDeliveryBoy;
        this.tvOtp = tvOtp;
        this.tvOrderId = tvOrderId;
        this.tvVendorShopName = tvVendorShopName;
        this.tvDeliveryBoyName = tvDeliveryBoyName;
        this.tvVendorPhone = tvVendorPhone;
        this.tvDeliveryBoyPhone = tvDeliveryBoyPhone;
        this.tvOrderStatus = tvOrderStatus;
        this.tvArrivalTime = tvArrivalTime;
    }

    /**
     * Binds the views of activity_track_order under root; a missing one throws, naming its id.
     */
    public static ActivityTrackOrderBinding bind(View root) {
        // The order must follow the constructor's parameters; tvVendorPhone and tvDeliveryBoyPhone
        // are adjacent TextViews, so swapping their lines compiles but shows each phone in the
        // other's place.
        return new ActivityTrackOrderBinding((LinearLayout) root,
                (AppCompatImageView) find(root, R.id.ivBack),
                (LinearLayout) find(root, R.id.llOtp),
                (LinearLayout) find(root, R.id.llDeliveryBoy),
                (TextView) find(root, R.id.tvOtp),
                (TextView) find(root, R.id.tvOrderId),
                (TextView) find(root, R.id.tvVendorShopName),
                (TextView) find(root, R.id.tvDeliveryBoyName),
                (TextView) find(root, R.id.tvVendorPhone),
                (TextView) find(root, R.id.tvDeliveryBoyPhone),
                (TextView) find(root, R.id.tvOrderStatus),
                (TextView) find(root, R.id.tvArrivalTime));
    }

    /**
     * A missing id throws a NullPointerException whose message names the resource, so the first
     * absent view ends bind.
     */
    static View find(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    /**
     * Returns the LinearLayout root that bind received.
     */
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
