/*
 * Keeps one shared instance with the context and the manager, plus a factory for high-importance
 * channels.
 */
package app.media;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

/**
 * The app's notification helper: the context and manager that BaseApplication sets up once and
 * MyFirebaseMessagingService posts through.
 */
public final class NotificationChannels {
    public static NotificationChannels instance;

    public Context context;
    public NotificationManager notificationManager;

    /**
     * A high-importance channel, so order and push messages show as heads-up notifications.
     */
    public static NotificationChannel createChannel(String name, String id, String description) {
        // Only builds the channel. It has no effect until passed to
        // NotificationManager.createNotificationChannel, and the NotificationChannel class needs
        // API level 26.
        NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
        channel.setDescription(description);
        return channel;
    }
}
