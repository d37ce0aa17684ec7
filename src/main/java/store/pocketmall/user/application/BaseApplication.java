/*
 * Process-wide Application that, on start, forces the light theme, publishes itself and the shared
 * preferences, starts Firebase, creates notification channel groups and channels from API 26, and
 * turns on crash reporting. The static instance and notificationHelper fields give other code
 * access to it and the notification helper; before onCreate runs they are null. isNetworkAvailable
 * answers from the connectivity service, and registerDeviceToken sends the push token with device
 * details to the backend, but only for a logged-in user.
 */
package store.pocketmall.user.application;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatDelegate;


import network.DeviceTokenCallback;

import com.google.firebase.FirebaseApp;

import api.ApiClient;

import app.media.AppUtils;
import app.media.NotificationChannels;

import prefs.AppPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.google.firebase.crashlytics.FirebaseCrashlytics;


import store.pocketmall.user.preference.UserPreferences;

public class BaseApplication extends Application {

    public static BaseApplication instance = null;

    public static NotificationChannels notificationHelper;

    /**
     * True only when the active network uses a cellular, Wi-Fi or Ethernet transport (API 29 and
     * up) or reports itself connected (older APIs); any other transport, no network or no service
     * gives false.
     */
    public final boolean isNetworkAvailable() {
        final var connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            boolean connected = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                // This is null when there is no active network, and connected then stays false.
                if (networkCapabilities != null) {
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        connected = true;
                    } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        connected = true;
                    } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                        connected = true;
                    }
                }
            } else {
                //noinspection deprecation
                try {
                    //noinspection deprecation
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    // Below API 29 the deprecated NetworkInfo query is used, and any exception it
                    // throws counts as not connected.
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        connected = true;
                    }
                } catch (Exception ignored) {
                }
            }

            return connected;
        }
    }

    /**
     * Builds the request body from the token, fixed app version values, device model, OS version
     * and ANDROID_ID, then enqueues updateDeviceToken with a DeviceTokenCallback built from this
     * application and the token.
     */
    public final void registerDeviceToken(String dtoken) {

        // A guest user gets no request at all, and nothing is stored for a later retry.
        if (!UserPreferences.isUserLoggedIn()) {
            return;
        }

        final var androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("dtoken", dtoken);
        dataMap.put("platform", "ANDROID");
        // Version code and name are literals here, not read from the build.
        dataMap.put("app_version_code", 26);
        dataMap.put("app_version_name", "2.14");

        String model;
        final String buildModel = Build.MODEL;
        String manufacturer = Build.MANUFACTURER;
        // If the model already starts with the manufacturer it is sent alone; otherwise the
        // manufacturer is prefixed with a space.
        if (buildModel.startsWith(manufacturer)) {
            model = AppUtils.capitalize(buildModel);
        } else {
            model = AppUtils.capitalize(manufacturer) + " " + buildModel;
        }

        // An SDK level n with release string r becomes "n (r)"; the leading empty string makes the
        // int part of a string concatenation.
        final var os = "" + Build.VERSION.SDK_INT + " (" + Build.VERSION.RELEASE + ")";

        dataMap.put("model", model);
        dataMap.put("os_version", os);
        dataMap.put("device_id", androidId);

        ApiClient.getService().updateDeviceToken(dataMap).enqueue(new DeviceTokenCallback(this, dtoken, 0));
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Always uses the light theme, whatever the system night setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        instance = this;

        Context context = getApplicationContext();
        AppPreferences.instance = new AppPreferences(context);

        // Initialise Firebase
        FirebaseApp.initializeApp(this);

        // Setup runs only while no helper exists, so a helper already in the process keeps its
        // existing channels.
        if (NotificationChannels.instance == null) {

            NotificationChannels notificationHelper = new NotificationChannels();
            NotificationChannels.instance = notificationHelper;

            NotificationChannels.instance.context = this;
            // Channel groups and channels exist only from API 26, so older devices skip both
            // blocks and never fetch the NotificationManager here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // O = API 26
                if (NotificationChannels.instance.notificationManager == null) {
                    NotificationChannels.instance.notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                }
                List<NotificationChannelGroup> channelGroups = new ArrayList<>();

                // The group comes from the chat SDK's factory and is registered before the
                // channels below.
                NotificationChannelGroup channelGroup = com.freshchat.consumer.sdk.notification.NotificationGroupFactory.createChannelGroup();
                channelGroups.add(channelGroup);
                NotificationChannels.instance.notificationManager.createNotificationChannelGroups(channelGroups);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The manager was already fetched in the block above, so this lookup runs only if
                // that left it null.
                if (NotificationChannels.instance.notificationManager == null) {
                    NotificationChannels.instance.notificationManager = (NotificationManager) NotificationChannels.instance.context.getSystemService(Context.NOTIFICATION_SERVICE);
                }
                List<NotificationChannel> channels = new ArrayList<>();

                // Both channels, for orders and for push messages, are created in one call.
                NotificationChannel push = NotificationChannels.createChannel("Order Notification", "CHANNEL_ID_ORDER_NOTIFICATION", "Order Notification");
                channels.add(push);

                NotificationChannel channel = NotificationChannels.createChannel("Push Notification", "CHANNEL_ID_PUSH_NOTIFICATION", "Push Notification");
                channels.add(channel);

                NotificationChannels.instance.notificationManager.createNotificationChannels(channels);
            }
        }

        // Copies the shared helper into this class's static field, whether it was just built or
        // already existed.
        notificationHelper = NotificationChannels.instance;

        // Enable Crashlytics data collection
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
    }
}
