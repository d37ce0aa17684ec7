/*
 * Immutable record of one notification: an integer id, an integer type code and a data string. All
 * three are set once in the constructor and read back unchanged through getters.
 */
package store.pocketmall.user.models.events;

public class NotificationEvent {
    private final int id;
    private final int notification_type;
    private final String notification_data;

    public NotificationEvent(int id, int notification_type, String notification_data){
        this.id = id;
        this.notification_type = notification_type;
        this.notification_data = notification_data;
    }

    public int getId() {
        return id;
    }

    public String getNotificationData() {
        return notification_data;
    }

    public int getNotificationType() {
        return notification_type;
    }
}
