package app.location.model;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import apicore.ApiCallBuilder;
import apicore.ApiManager;
import apicore.ApiMessage;
import apicore.CallbackHolder;
import apicore.CallbackKey;
import apicore.RegisterCall;
import apicore.RegisterMethod;
import apicore.RegistrationBuilder;
import apicore.RegistrationEntry;

import apiclient.ApiClient;

import tasks.TaskSource;

import com.bumptech.glide.manager.v_2;
import com.freshchat.consumer.sdk.j.a0_2;
import com.google.android.gms.internal.measurement.k3_2;
import com.google.android.gms.internal.measurement.n4_2;
import com.google.android.gms.location.LocationRequest;

import app.orderdetails.PaymentCallbacks;

import app.media.AppUtils;
import app.media.CloseClickListener;
import app.media.LocationResultCallback;
import app.media.PermissionClickListener;
import app.media.ProgressHideListener;

import vendor.VendorItemBinding;

import app.network.ResponseHandler;

import executors.ExecutorProvider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.atomic.AtomicBoolean;

import locationcore.ClientList;
import locationcore.ClientLists;
import locationcore.ClientSet;
import locationcore.RequestWrapper;

import locationapi.LocationClient;
import locationapi.LocationUpdateCallback;
import locationapi.ResultContinuation;
import locationapi.SettingsApiClient;
import locationapi.SettingsRequest;

import registration.RegistrationParts;

import services.ServicesAvailability;
import services.ServicesState;
import services.ServicesVersion;

import store.pocketmall.user.R;

/**
 * The fields are typed Object and cast at each use. The methods need activity to be an Activity
 * and permissions to be a String[].
 */
public final class LocationPermissionHelper {
    public final Object activity;
    public final Serializable permissions;
    public int retryCount;

    public Object tag;
    public Object settingsClient;
    public Object extraValue;
    public Object fusedListener;
    public Object locationRequest;

    public Object resultCallback;

    /**
     * Starts with both location permissions and no retries counted.
     */
    public LocationPermissionHelper(Activity activity) {
        this.permissions = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };
        this.retryCount = 0;
        this.activity = activity;
    }

    /**
     * Requests only the permissions not yet granted, because checkSelfPermission returns 0 when
     * granted. If nothing is missing, it goes straight to location updates.
     */
    public final void requestLocationPermissions() {
        int sdkInt = Build.VERSION.SDK_INT;
        int allGranted = 1;
        if (sdkInt >= 23) {
            for (String pn : (String[]) this.permissions) {
                if (((Activity) this.activity).checkSelfPermission(pn) != 0) {
                    allGranted = 0;
                    break;
                }
            }
            if (allGranted == 0) {
                ArrayList missingPermissions = new ArrayList();
                for (String permission : (String[]) this.permissions) {
                    if (((Activity) this.activity).checkSelfPermission(permission) != 0) {
                        missingPermissions.add(permission);
                    }
                }
                a0_2.p((Activity) this.activity, (String[]) missingPermissions.toArray(new String[missingPermissions.size()]));
                return;
            } else {
                requestLocationUpdates();
                return;
            }
        } else if (sdkInt < 23) {
            requestLocationUpdates();
        }
    }

    /**
     * The LocationRequest is built once and reused by later calls and by registerLocationListener.
     * The settings check result is passed to PaymentCallbacks.
     */
    public final void requestLocationUpdates() {
        if (((LocationRequest) this.locationRequest) == null) {
            LocationRequest locationRequest = new LocationRequest(102, 3600000L, 600000L, false, Long.MAX_VALUE, Integer.MAX_VALUE, 0.0F, 0L, true);
            this.locationRequest = locationRequest;
            locationRequest.e(100);
            ((LocationRequest) this.locationRequest).d(1000L);
            ((LocationRequest) this.locationRequest).a(500L);
            ((LocationRequest) this.locationRequest).f = 5;
        }
        // Checks the device location settings for the request before updates start
        com.bumptech.glide.manager.a_2 settingsBuilder = new com.bumptech.glide.manager.a_2(1);
        LocationRequest request = (LocationRequest) this.locationRequest;
        Collection requests = settingsBuilder.c;
        // This is skipped when there is no request, and the settings check then runs with an empty
        // list.
        if (request != null) {
            ((ArrayList) requests).add(request);
        }
        settingsBuilder.a = true;
        ApiClient settingsApi = new SettingsApiClient((Activity) this.activity);
        SettingsRequest settingsRequest = new SettingsRequest((ArrayList) requests, settingsBuilder.a, settingsBuilder.b);
        ApiCallBuilder callBuilder = new ApiCallBuilder();
        callBuilder.operation = new n4_2(1, settingsRequest);
        callBuilder.methodKey = 2426;
        settingsApi.execute(0, callBuilder.build()).addListener(new PaymentCallbacks(this));
    }

    /**
     * Returns true only when the availability check returns 0. Otherwise it shows the error dialog
     * (request code 9000), or shows a toast and finishes the activity.
     */
    public final boolean checkPlayServices() {
        ServicesAvailability availability = ServicesAvailability.INSTANCE;
        Activity activity = (Activity) this.activity;
        int resultCode = availability.checkAvailability(ServicesVersion.VERSION_CODE, activity);
        if (resultCode != 0) {
            AtomicBoolean servicesState = ServicesState.state;
            // These result codes can be resolved by the user through the services dialog
            if (resultCode == 1 || resultCode == 2 || resultCode == 3 || resultCode == 9) {
                availability.showErrorDialog(activity, resultCode, 9000, null);
            } else {
                Toast.makeText(activity, (CharSequence) activity.getString(R.string.msg_play_service_not_supported), 0).show();
                activity.finish();
            }
            return false;
        }
        return true;
    }

    /**
     * For 201, -1 (RESULT_OK) registers the listener. 0 (RESULT_CANCELED) notifies resultCallback,
     * or finishes the activity if there is none. Other result codes are ignored.
     */
    public final void onActivityResult(int requestCode, int resultCode) {
        if (requestCode == 201) {
            if (resultCode != -1) {
                if (resultCode == 0) {
                    if (((ProgressHideListener) this.resultCallback) != null) {
                        ((ProgressHideListener) this.resultCallback).onPermissionDenied();
                    } else {
                        Toast.makeText((Activity) this.activity, (CharSequence) ((Activity) this.activity).getString(R.string.error_deny_location_permission), 0).show();
                        ((Activity) this.activity).finish();
                    }
                }
            } else {
                registerLocationListener();
            }
        } else if (requestCode == 1200) {
            requestLocationPermissions();
        }

    }

    public final void onRequestPermissionsResult(int requestCode, String[] permissionNames, int[] grantResults) {
        if (requestCode == 1001) {
            // An empty grantResults array is ignored and leaves retryCount unchanged.
            if (grantResults.length > 0) {
                int index = 0;
                int grantedCount = 0;
                while (true) {
                    // The loop runs over permissionNames, so grantResults must be at least as
                    // long.
                    if (index >= permissionNames.length) {
                        break;
                    }
                    if (grantResults[index] == 0) {
                        grantedCount++;
                    }
                    index++;
                }
                // Location updates start only when every requested permission was granted. For
                // example, 1 granted out of 2 does not start them.
                if (grantedCount == permissionNames.length) {
                    requestLocationUpdates();
                } else if (this.retryCount >= 1) {
                    this.retryCount = 0;
                    if (((ProgressHideListener) this.resultCallback) != null) {
                        ((ProgressHideListener) this.resultCallback).onPermissionDenied();
                    } else {
                        ((Activity) this.activity).finish();
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= 23) {
                        // The dialog variant (0 allows or denies, 1 goes to settings or cancels)
                        // is chosen by a0_2.l or a0_2.q.
                        if (a0_2.l((Activity) this.activity) || a0_2.q((Activity) this.activity)) {
                            AppUtils.showCustomDialog((Activity) this.activity, ((Activity) this.activity).getString(R.string.msg_location_rationale_permission), ((Activity) this.activity).getString(R.string.allow), ((Activity) this.activity).getString(R.string.deny), false, new PermissionClickListener(this, 0), new CloseClickListener(this, 0));
                        } else {
                            AppUtils.showCustomDialog((Activity) this.activity, ((Activity) this.activity).getString(R.string.msg_location_rationale_permission), ((Activity) this.activity).getString(R.string.go_to_settings), ((Activity) this.activity).getString(R.string.cancel), false, new PermissionClickListener(this, 1), new CloseClickListener(this, 1));
                        }
                    }
                }
            }
        }
    }

    /**
     * This must run on a thread with a Looper, or it throws IllegalStateException. Location
     * callbacks are delivered on that looper.
     */
    public final void registerLocationListener() {
        int sdkInt = Build.VERSION.SDK_INT;
        // Returns without registering when both checks are non-zero on API 23 and above.
        if (sdkInt >= 23 && a0_2.a((Activity) this.activity) != 0 && a0_2.n((Activity) this.activity) != 0) {
            return;
        }
        // The client and callback are created once and kept. removeLocationListener needs the same
        // callback instance to build a matching key.
        if (((LocationClient) this.settingsClient) == null) {
            this.settingsClient = new LocationClient((Activity) this.activity);
        }
        if (((LocationUpdateCallback) this.fusedListener) == null) {
            this.fusedListener = new LocationResultCallback(this);
        }
        LocationClient client = (LocationClient) this.settingsClient;
        LocationRequest locationRequest = (LocationRequest) this.locationRequest;
        LocationUpdateCallback callback = (LocationUpdateCallback) this.fusedListener;
        Object defaultClients = RequestWrapper.DEFAULT_CLIENTS;
        ClientList emptyList = ClientLists.EMPTY;
        ClientSet emptySet = ClientSet.EMPTY;
        RequestWrapper wrapper = new RequestWrapper(locationRequest, emptySet, null, false, false, false, null, false, false, null, Long.MAX_VALUE);
        Looper looper = Looper.myLooper();
        if (looper == null) {
            throw new IllegalStateException();
        }
        String simpleName = LocationUpdateCallback.class.getSimpleName();
        if (callback == null) {
            throw new NullPointerException("Listener must not be null");
        }
        // The callback is bound to the calling thread's looper
        CallbackHolder holder = new CallbackHolder(looper, callback, simpleName);
        v_2 unregister = new v_2(client, holder);
        VendorItemBinding register = new VendorItemBinding(client, unregister, holder, wrapper, 7);
        RegistrationBuilder builder = new RegistrationBuilder();
        builder.register = register;
        builder.unregister = unregister;
        builder.holder = holder;
        builder.methodKey = 2436;
        CallbackKey key = holder.key;
        com.bumptech.glide.c_2.i(key, "Key must not be null");
        CallbackHolder builderHolder = builder.holder;
        int methodKey = builder.methodKey;
        RegisterMethod registerMethod = new RegisterMethod(builder, builderHolder, methodKey);
        k3_2 unregisterMethod = new k3_2(builder, key);
        RegistrationParts parts = new RegistrationParts(registerMethod, unregisterMethod);
        // Both parts must still hold a key. A released listener fails here, before any message is
        // sent.
        com.bumptech.glide.c_2.i(((RegisterMethod) parts.registerPart).holder.key, "Listener has already been released.");
        com.bumptech.glide.c_2.i((CallbackKey) ((k3_2) parts.unregisterPart).b, "Listener has already been released.");
        ApiManager manager = client.apiManager;
        RegisterMethod registerPart = (RegisterMethod) parts.registerPart;
        k3_2 unregisterPart = (k3_2) parts.unregisterPart;
        Runnable releaseCallback = (Runnable) parts.releaseCallback;
        TaskSource taskSource = new TaskSource();
        manager.prepareTask(taskSource, registerPart.methodKey, client);
        RegistrationEntry entry = new RegistrationEntry(registerPart, unregisterPart, releaseCallback);
        RegisterCall call = new RegisterCall(entry, taskSource);
        Handler handler = manager.handler;
        int instanceCount = manager.instanceCounter.get();
        // The registration is queued on the manager's handler, tagged with its current instance
        // count, so it completes asynchronously.
        handler.sendMessage(handler.obtainMessage(8, new ApiMessage(call, instanceCount, client)));
    }

    /**
     * Does nothing when activity is null. Otherwise it makes sure the client exists, then re-runs
     * the permission flow.
     */
    public final void resume() {
        if (((Activity) this.activity) != null) {
            if (((LocationClient) this.settingsClient) == null) {
                this.settingsClient = new LocationClient((Activity) this.activity);
            }
            requestLocationPermissions();
        }
    }

    /**
     * Does nothing unless a client and callback exist. The key is the callback plus the same
     * simple name that registerLocationListener uses, so both must stay in step.
     */
    public final void removeLocationListener() {
        ApiClient client = (LocationClient) this.settingsClient;
        if (client != null) {
            LocationUpdateCallback callback = (LocationUpdateCallback) this.fusedListener;
            if (callback != null) {
                String simpleName = LocationUpdateCallback.class.getSimpleName();
                com.bumptech.glide.c_2.i(callback, "Listener must not be null");
                com.bumptech.glide.c_2.g("Listener type must not be empty", simpleName);
                client.unregisterListener(new CallbackKey(callback, simpleName), 2418).addContinuation(ResultContinuation.INSTANCE, ExecutorProvider.EXECUTOR);
            }
        }
    }

    /**
     * Stores the values as given. The methods above cast these fields to Activity and other types,
     * so an instance built here must not call them.
     */
    public LocationPermissionHelper(String permissions, String activity, String tag, String resultCallback, ResponseHandler settingsClient, String extraValue, String fusedListener, String locationRequest, int retryCount) {
        this.permissions = permissions;
        this.activity = activity;
        this.tag = tag;
        this.resultCallback = resultCallback;
        this.settingsClient = settingsClient;
        this.extraValue = extraValue;
        this.fusedListener = fusedListener;
        this.locationRequest = locationRequest;
        this.retryCount = retryCount;
    }
}
