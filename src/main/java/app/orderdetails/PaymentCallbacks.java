package app.orderdetails;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

import b3.OnCompleteListener;
import b3.Task;

import e8.ConfirmListener;

import app.media.AppUtils;

import s2.LocationSettingsResponse;

import app.location.model.LocationPermissionHelper;

import z1.ApiException;
import z1.ResolvableApiException;

import store.pocketmall.user.R;
import store.pocketmall.user.ui.orders.OrderDetailsActivity;

/**
 * host is cast differently in each callback. It must be an OrderDetailsActivity for onConfirm and
 * a LocationPermissionHelper for onComplete, or the cast throws.
 */
public final class PaymentCallbacks implements ConfirmListener, OnCompleteListener<LocationSettingsResponse> {
    public final Object host;

    public PaymentCallbacks(Object host) {
        super();
        this.host = host;
    }

    @Override
    public final void onConfirm() {
        OrderDetailsActivity activity = (OrderDetailsActivity) this.host;
        int requestCode = OrderDetailsActivity.requestCode;
        // Shows a second confirmation. Accepting it runs OrderActionListener with action 1, which
        // places the order.
        AppUtils.showConfirmationDialog(activity, activity.getString(R.string.place_order_confirmation_message),
                activity.getString(R.string.place_order), activity.getString(R.string.dismiss), false,
                new OrderActionListener(activity, 1), null);
    }

    @Override
    public final void onComplete(Task<LocationSettingsResponse> task) {
        LocationPermissionHelper helper = (LocationPermissionHelper) this.host;
        try {
            // getResult throws ApiException on failure, so onLocationSettingsSatisfied runs only
            // on success.
            task.getResult(ApiException.class);
            helper.onLocationSettingsSatisfied();
        } catch (ApiException exception) {
            // 6: the settings can be fixed by showing the resolution dialog
            if (exception.a.b == 6) {
                try {
                    ApiException resolvable = (ResolvableApiException) exception;
                    // helper.context must be an Activity, or this cast throws.
                    Activity activity = (Activity) helper.context;
                    PendingIntent resolution = resolvable.a.d;
                    if (resolution != null) {
                        com.bumptech.glide.c_2.j(resolution);
                        // The outcome comes back through onActivityResult with request code 201. A
                        // SendIntentException is swallowed, and the settings stay unresolved.
                        activity.startIntentSenderForResult(resolution.getIntentSender(), 201, null, 0, 0, 0);
                    }
                } catch (IntentSender.SendIntentException e) {}
            }
        }
    }
}
