/*
 * Lists the stored push messages. onCreate reads them from the database, marks every row read,
 * shows the empty view when there are none, and hands the list to an inner adapter. Each row shows
 * the title, the message and a time converted by localTime, and a tap goes to openNotification,
 * which opens the order named in the message's JSON data.
 */
package store.pocketmall.user.ui.notifications;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.payment.storage.PaymentDatabaseHelper;

import store.pocketmall.user.R;
import store.pocketmall.user.models.NotificationModel;
import store.pocketmall.user.ui.orders.OrderDetailsActivity;

import ui.base.BaseActivity;
import ui.binding.ErrorBinding;
import ui.binding.ToolbarBinding;

/**
 * The push messages the app has received (the "notification" table that
 * MyFirebaseMessagingService fills), newest first. Opening the list marks them read; tapping an
 * order message opens that order.
 */
public final class NotificationsActivity extends BaseActivity {
    /**
     * Replaced in onCreate by the list read from the database; the adapter reads this field on
     * every call, so it always shows the current list.
     */
    public ArrayList<NotificationModel> notifications = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        ToolbarBinding toolbar = ToolbarBinding.bind(findViewById(R.id.toolbar));
        ((TextView) toolbar.titleView).setText(R.string.title_notifications);
        ((View) toolbar.backIcon).setOnClickListener(v -> finish());
        PaymentDatabaseHelper dbHelper = new PaymentDatabaseHelper(this, 2);
        notifications = dbHelper.getNotifications();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // There is no WHERE clause, so every stored message is marked read, not only the ones
        // shown.
        db.execSQL("UPDATE notification SET notification_read_unread = 1");
        db.close();
        ErrorBinding empty = ErrorBinding.bind(findViewById(R.id.layoutEmpty));
        empty.titleText.setText(R.string.notifications_empty);
        empty.container.setVisibility(notifications.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView rvNotifications = findViewById(R.id.rvNotifications);
        rvNotifications.setLayoutManager(new LinearLayoutManager(this));
        rvNotifications.setAdapter(new NotificationAdapter());
    }

    /**
     * An order message carries its order as JSON ("order_id").
     */
    void openNotification(NotificationModel notification) {
        // A message with empty or null data opens nothing.
        if (TextUtils.isEmpty(notification.getData())) return;
        try {
            // Data that is not valid JSON, or that lacks an integer order_id, throws
            // JSONException; it is printed and ignored, so the tap opens nothing.
            startActivity(OrderDetailsActivity.newIntent(new JSONObject(notification.getData()).getInt("order_id"), this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The stored time is SQLite's UTC text ("2000-01-02 03:04:05"); it is shown in the same pattern
     * in the device's time zone.
     */
    static String localTime(String utc) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // The formatter parses in UTC, then the same instance switches to the device's zone to
        // print: 03:04:05 UTC prints as 08:34:05 in a zone five and a half hours ahead, and the
        // date moves too when the shift crosses midnight.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date time = format.parse(utc);
            format.setTimeZone(TimeZone.getDefault());
            return format.format(time);
        } catch (ParseException e) {
            // Text that does not match the pattern is shown as stored.
            return utc;
        }
    }

    final class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return notifications.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is made; views
            // are looked up again on each bind instead of being held.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            NotificationModel notification = notifications.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tvTitle)).setText(notification.getTitle());
            ((TextView) holder.itemView.findViewById(R.id.tvMessage)).setText(notification.getMessage());
            ((TextView) holder.itemView.findViewById(R.id.tvTime)).setText(localTime(notification.getTimestamp()));
            // The listener captures this row's model, so a recycled view always opens the
            // notification last bound to it.
            holder.itemView.setOnClickListener(v -> openNotification(notification));
        }
    }
}
