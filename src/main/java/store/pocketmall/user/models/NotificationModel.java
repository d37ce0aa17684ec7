/*
 * Defines the SQLite schema for stored notifications as string constants, and a plain model for
 * one row. CREATE_TABLE is built from the column constants, so renaming a constant changes the
 * table definition and any query that uses the same constant. The model fields mirror the columns,
 * with message holding the notification_detail value. A model is filled either through the full
 * constructor or through the no-arg constructor and then the setters.
 */
package store.pocketmall.user.models;

public class NotificationModel {

    // Table name
    public static final String TABLE_NAME = "notification";

    // Columns in the table
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_NOTIFICATION_TITLE = "notification_title";
    public static final String COLUMN_NOTIFICATION_DETAIL = "notification_detail";
    public static final String COLUMN_NOTIFICATION_TYPE = "notification_type";
    public static final String COLUMN_DATA = "data";
    /**
     * Unlike the other column names this one is camelCase, so queries should use the constant
     * rather than retyping the name.
     */
    public static final String COLUMN_ORDER_STATUS = "orderStatus";
    public static final String COLUMN_NOTIFICATION_READ_UNREAD = "notification_read_unread";
    /**
     * CREATE_TABLE gives this column DEFAULT CURRENT_TIMESTAMP, so a row inserted without it gets
     * the insert time as UTC text in YYYY-MM-DD HH:MM:SS form.
     */
    public static final String COLUMN_TIMESTAMP = "timestamp";

    // SQL statement of the table creation
    public static final String CREATE_TABLE =
            "CREATE TABLE " + TABLE_NAME + "(" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    COLUMN_NOTIFICATION_TITLE + " TEXT," +
                    COLUMN_NOTIFICATION_DETAIL + " TEXT," +
                    COLUMN_NOTIFICATION_TYPE + " INTEGER," +
                    COLUMN_DATA + " TEXT," +
                    COLUMN_ORDER_STATUS + " TEXT," +
                    COLUMN_NOTIFICATION_READ_UNREAD + " INTEGER," +
                    COLUMN_TIMESTAMP + " DATETIME DEFAULT CURRENT_TIMESTAMP" + ")";

    private int id;
    private String title;
    /**
     * Field and column names differ: this holds the notification_detail column.
     */
    private String message;
    private int notification_type;
    private String data;
    private String orderStatus;
    /**
     * Stored in an INTEGER column; the model defines no constants, so the meaning of each value is
     * set by the code that writes rows.
     */
    private int readUnread;
    private String timestamp;

    /**
     * Leaves every field at zero or null until the setters fill it.
     */
    public NotificationModel() {
    }

    public NotificationModel(int id, String title, String message, int notification_type, String data, String orderStatus, int readUnread, String timestamp) {
        this.id = id;
        this.title = title;
        this.message = message;
        this.data = data;
        this.orderStatus = orderStatus;
        this.notification_type = notification_type;
        this.readUnread = readUnread;
        this.timestamp = timestamp;
    }

    public String getData() {
        return data;
    }

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public int getNotification_type() {
        return notification_type;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public int getReadUnread() {
        return readUnread;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNotification_type(int notification_type) {
        this.notification_type = notification_type;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setReadUnread(int readUnread) {
        this.readUnread = readUnread;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
