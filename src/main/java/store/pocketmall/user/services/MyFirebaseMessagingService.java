/*
 * Handles incoming Firebase Cloud Messaging traffic for the app. Freshchat messages are handed to
 * Freshchat. Data messages are read into a title, body, numeric type and raw json_data string.
 * Each one is posted as a NotificationEvent on the default EventBus, stored as an unread row in
 * the notification table and read back into a NotificationModel. It is then shown as a system
 * notification on a push or order channel, unless the user has turned that kind off. New push
 * tokens go to Freshchat when a user is logged in, and always to the application's device-token
 * registration.
 */
package store.pocketmall.user.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.freshchat.consumer.sdk.Freshchat;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import chat.FreshchatHelper;

import org.greenrobot.eventbus.EventBus;

import app.media.NotificationChannels;

import prefs.AppPreferences;

import app.payment.storage.PaymentDatabaseHelper;

import app.util.ArrayHolder;
import app.util.Tracker;

import java.util.ArrayList;

import store.pocketmall.user.R;
import store.pocketmall.user.application.BaseApplication;
import store.pocketmall.user.models.NotificationModel;
import store.pocketmall.user.models.events.NotificationEvent;
import store.pocketmall.user.preference.UserPreferences;
import store.pocketmall.user.ui.dashboard.DashboardActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Replaced with a new helper at the start of every onMessageReceived call, so it only ever
     * refers to the helper built for the latest message.
     */
    public PaymentDatabaseHelper dbHelper;

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public final void onMessageReceived(final RemoteMessage remoteMessage) {
        // Built before the Freshchat check, so a helper is created even for messages that are then
        // handed off.
        dbHelper = new PaymentDatabaseHelper(this, 2);
        Tracker.track();
        // Handle Push Notifications from Freshchat
        if (Freshchat.isFreshchatNotification(remoteMessage)) {
            Freshchat.handleFcmMessage(this, remoteMessage);
            return;
        }
        // Only messages with a data payload go on; a message with an empty data map ends after the
        // steps above.
        if (remoteMessage.getData().size() > 0) {
            for (Tracker tracker : ArrayHolder.trackers) {
                tracker.tag.set("abc");
            }
            remoteMessage.getData().toString();
            Tracker.log();
            // Any key missing from the data map leaves title, body or actionData null and type at
            // -1, and those defaults are what get stored and shown.
            String title = null, body = null, actionData = null;
            int type = -1;
            if (remoteMessage.getData().containsKey("title")) {
                title = remoteMessage.getData().get("title");
            }
            if (remoteMessage.getData().containsKey("body")) {
                body = remoteMessage.getData().get("body");
            }
            // The type is parsed only when it is present, non-empty and all digits, so "3" gives
            // 3, while "-3", "3a" or "" leave it at -1.
            if (remoteMessage.getData().containsKey("type")
                    && !TextUtils.isEmpty(remoteMessage.getData().get("type"))
                    && TextUtils.isDigitsOnly(String.valueOf(remoteMessage.getData().get("type")))) {
                type = Integer.parseInt(remoteMessage.getData().get("type"));
            }
            if (remoteMessage.getData().containsKey("json_data")) {
                actionData = remoteMessage.getData().get("json_data");
            }
            ArrayList<NotificationModel> notificationlist = new ArrayList<>();
            EventBus eventBus = EventBus.getDefault();
            // The event is posted before the row is stored and before the preference checks, so
            // subscribers get it even when the matching notification is turned off.
            NotificationEvent message = new NotificationEvent(1, type,
                    actionData);

            eventBus.post(message);
            // The writable handle is closed after the insert, and a separate readable handle is
            // opened for the read-back.
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("notification_title", title);
            values.put("notification_detail", body);
            values.put("notification_type", type);
            values.put("data", actionData);
            values.put("orderStatus", "");
            // New rows start unread (0) with an empty orderStatus, and the timestamp is not set
            // here, so the value read back later comes from the table itself.
            values.put("notification_read_unread", 0);
            // Insert the new row, returning the primary key value of the new row
            long newRowId = db.insert("notification", null, values);
            db.close();

            SQLiteDatabase readableDb = dbHelper.getReadableDatabase();

            String[] projection = {
                    "id",
                    "notification_title",
                    "notification_detail",
                    "notification_type",
                    "data",
                    "orderStatus",
                    "notification_read_unread",
                    "timestamp"
            };

            // Read back the row that was just inserted
            String selection = "id" + "=?";
            // The key returned by insert selects the single new row, giving the model its
            // database-assigned id and timestamp.
            String[] selectionArgs = {String.valueOf(newRowId)};

            Cursor cursor = readableDb.query(
                    "notification",   // The table to query
                    projection,             // The array of columns to return (pass null to get all)
                    selection,              // The columns for the WHERE clause
                    selectionArgs,          // The values for the WHERE clause
                    null,           // don't group the rows
                    null,            // don't filter by row groups
                    null,               // The sort order
                    null
            );
            if (cursor != null) {
                cursor.moveToFirst();
            }

            // Each field is taken by column name from the first row the cursor is on, in the same
            // order the projection lists them.
            NotificationModel notificationModel = new NotificationModel(
                    cursor.getInt(cursor.getColumnIndex("id")),
                    cursor.getString(cursor.getColumnIndex("notification_title")),
                    cursor.getString(cursor.getColumnIndex("notification_detail")),
                    cursor.getInt(cursor.getColumnIndex("notification_type")),
                    cursor.getString(cursor.getColumnIndex("data")),
                    cursor.getString(cursor.getColumnIndex("orderStatus")),
                    cursor.getInt(cursor.getColumnIndex("notification_read_unread")),
                    cursor.getString(cursor.getColumnIndex("timestamp"))
            );

            cursor.close();
            readableDb.close();

            // The model goes to the head of a list that is local to this call.
            notificationlist.add(0, notificationModel);

            // Create Push Notification
            NotificationChannels notificationHelper;
            int channel;
            // With no json_data the message goes on the general push channel (1), checked against
            // PREF_PUSH_NOTIFICATION_ENABLED. Otherwise it goes on the order channel (2), checked
            // against PREF_ORDER_NOTIFICATION_ENABLED. Both default to true, and returning here
            // skips only the system notification, since the row and the event already exist.
            if (actionData == null) {
                if (!AppPreferences.preferences.getBoolean("PREF_PUSH_NOTIFICATION_ENABLED", true)) {
                    return;
                }
                notificationHelper = BaseApplication.notificationHelper;
                channel = 1;
            } else {
                if (!AppPreferences.preferences.getBoolean("PREF_ORDER_NOTIFICATION_ENABLED", true)) {
                    return;
                }
                notificationHelper = BaseApplication.notificationHelper;
                channel = 2;
            }
            String channelId;
            // Turns the channel number into its channel ID; because channel is only ever 1 or 2
            // above, the empty-string branch is not reached.
            if (channel != 1) {
                if (channel != 2) {
                    channelId = "";
                } else {
                    channelId = "CHANNEL_ID_ORDER_NOTIFICATION";
                }
            } else {
                channelId = "CHANNEL_ID_PUSH_NOTIFICATION";
            }
            // A tap opens DashboardActivity with the parsed type and the raw json_data as extras,
            // and the flags clear the existing task so the dashboard starts fresh.
            Intent intent = new Intent(notificationHelper.context, DashboardActivity.class);
            intent.putExtra("EXTRA_NOTIFICATION_TYPE", type);
            intent.putExtra("EXTRA_ORDER_DATA", actionData);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Unique action so every notification gets its own PendingIntent
            intent.setAction(Long.toString(System.currentTimeMillis()));
            // Request code 0 is shared by every notification, so the per-call action set above is
            // what tells the intents apart.
            PendingIntent pendingIntent = PendingIntent.getActivity(notificationHelper.context, 0, intent,
                    PendingIntent.FLAG_MUTABLE);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(notificationHelper.context, channelId);
            builder.setSmallIcon(R.drawable.ic_notification_logo);
            builder.setContentTitle(title).setContentText(body);
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(body)).setAutoCancel(true);
            builder.setSound(defaultSoundUri);
            builder.setContentIntent(pendingIntent);
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            builder.setColor(ContextCompat.getColor(notificationHelper.context, R.color.colorAccent));
            builder.setChannelId(channelId);
            // The system NotificationManager is looked up once and cached on the shared helper for
            // later messages.
            if (notificationHelper.notificationManager == null) {
                notificationHelper.notificationManager =
                        (NotificationManager) notificationHelper.context.getSystemService(Context.NOTIFICATION_SERVICE);
            }
            // The notification ID comes from the current time cut to an int and made positive, so
            // notifications posted at different times normally get different IDs and do not
            // replace each other.
            notificationHelper.notificationManager.notify(Math.abs((int) System.currentTimeMillis()), builder.build());
        }
    }

    /**
     * Called with a refreshed push token, which is passed to Freshchat only when a user is logged
     * in and a Freshchat helper can be resolved from this service.
     */
    @Override
    public final void onNewToken(String token) {
        // Pass token to Freshchat Instance
        if (UserPreferences.isUserLoggedIn()) {
            FreshchatHelper chatContextHolder = FreshchatHelper.fromContext(this);
            if (chatContextHolder != null) {
                Freshchat freshchat = Freshchat.getInstance(chatContextHolder.context);
                freshchat.setPushRegistrationToken(token);
            }
        }

        // Runs whether or not a user is logged in, so the application registers every new token.
        BaseApplication.instance.registerDeviceToken(token);
    }
}
