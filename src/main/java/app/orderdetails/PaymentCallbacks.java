/*
 * Serves two unrelated callbacks from one object, so the host's type depends on which callback is
 * used. onConfirm expects an OrderDetailsActivity and onComplete expects a
 * LocationPermissionHelper; a host of the other type makes the cast throw ClassCastException.
 * onConfirm asks the user to confirm placing the order. onComplete handles the location settings
 * check: it registers the location listener when the settings are met and starts the resolution
 * dialog when the user can fix them.
 */
package app.orderdetails;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import callback.ConfirmListener;

import app.media.AppUtils;

import com.google.android.gms.location.LocationSettingsResponse;

import app.location.model.LocationPermissionHelper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;

import store.pocketmall.user.R;
import store.pocketmall.user.ui.orders.OrderDetailsActivity;

public final class PaymentCallbacks implements ConfirmListener, OnCompleteListener<LocationSettingsResponse> {
    public final Object host;

    public PaymentCallbacks(Object host) {
        super();
        this.host = host;
    }

    @Override
    public final void onConfirm() {
        // The confirm button's listener has action 1, so it takes the order-placing path rather
        // than the status update.
        OrderDetailsActivity activity = (OrderDetailsActivity) this.host;
        AppUtils.showCustomDialog(activity, activity.getString(R.string.place_order_confirmation_message),
                activity.getString(R.string.place_order), activity.getString(R.string.dismiss), false,
                new OrderActionListener(activity, 1), null);
    }

    @Override
    public final void onComplete(Task<LocationSettingsResponse> task) {
        LocationPermissionHelper helper = (LocationPermissionHelper) this.host;
        try {
            // getResult throws ApiException on failure, so registerLocationListener runs only on
            // success.
            task.getResult(ApiException.class);
            helper.registerLocationListener();
        } catch (ApiException exception) {
            // The settings can be fixed by showing the resolution dialog
            if (exception.getStatusCode() == CommonStatusCodes.RESOLUTION_REQUIRED) {
                try {
                    ResolvableApiException resolvable = (ResolvableApiException) exception;
                    // helper.activity must be an Activity, or this cast throws.
                    Activity activity = (Activity) helper.activity;
                    PendingIntent resolution = resolvable.getResolution();
                    if (resolution != null) {
                        // The result returns to the activity's onActivityResult with request code
                        // 201.
                        activity.startIntentSenderForResult(resolution.getIntentSender(), 201, null, 0, 0, 0);
                    }
                } catch (IntentSender.SendIntentException e) {}
            }
        }
    }
}
