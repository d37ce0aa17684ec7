/*
 * Opens one of three SQLite database files, chosen by an integer variant, and creates or rebuilds
 * that file's tables. The variant picks the file name in the constructor and the schema in
 * onCreate and onUpgrade, so the two mappings have to stay in step. Variant 0 gets the
 * PAYMENT_EVENT, USER_EVENT and USER_EXCEPTION tables, variant 1 gets IMAGES, and any other value
 * gets the notification table. onUpgrade drops and recreates the tables instead of migrating them.
 * getNotifications reads the notification table newest first into NotificationModel objects and
 * then closes the database.
 */
package app.payment.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import store.pocketmall.user.models.NotificationModel;

/**
    sqlite table helper
*/
public final class PaymentDatabaseHelper extends SQLiteOpenHelper {

    // variant 1 is the image cache, variant 2 the notification store, anything else the payment event store
    private static String databaseName(int variant) {
        if (variant == 1) {
            return "CF_IMAGES";
        }
        // For example, databaseName(0) and databaseName(7) both fall through to "CFPGCore", while
        // 2 alone maps to "pocket_mall_db".
        return (variant == 2) ? "pocket_mall_db" : "CFPGCore";
    }

    /**
     * One version is shared by every variant, and SQLiteOpenHelper calls onUpgrade when a file's
     * stored version is lower than this. Raising it therefore drops all rows in whichever file is
     * opened next.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Set once in the constructor and never changed, so a helper keeps the same file name and
     * schema branch for its whole life.
     */
    public final int variant;

    /**
     * No file is opened here. SQLiteOpenHelper opens it lazily on the first getWritableDatabase or
     * getReadableDatabase call, and that is when onCreate or onUpgrade runs. The null argument
     * selects the default cursor factory.
     */
    public PaymentDatabaseHelper(Context context, int variant) {
        super(
                context,
                databaseName(variant),
                null,
                DATABASE_VERSION
        );
        this.variant = variant;
    }


    /**
     * Both branches build the same text, e.g. "IMAGES" gives "DROP TABLE IF EXISTS IMAGES;". IF
     * EXISTS makes it a no-op for a missing table. The name is concatenated without quoting, so
     * callers pass fixed table names.
     */
    public final String dropTableSql(String tableName) {
        switch (variant) {
            case 0:
            case 1:
                return new StringBuilder().append("DROP TABLE IF EXISTS ").append(tableName).append(";").toString();
            default:
                return new StringBuilder().append("DROP TABLE IF EXISTS ").append(tableName).append(";").toString();
        }
    }




    /**
     * Runs when the database file is first created, and from onUpgrade's default branch. Each case
     * returns after its own statements, so only one schema is built per file.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        switch (variant) {
            // PAYMENT_EVENT is keyed by a text _id, so inserting a second row with the same _id
            // fails.
            case 0: {
                //noinspection SpellCheckingInspection,SpellCheckingInspection
                db.execSQL(
                        "create table PAYMENT_EVENT(" +
                                "_id TEXT PRIMARY KEY, " +
                                "environment TEXT NOT NULL, " +
                                "sdk_version TEXT NOT NULL, " +
                                "release_version TEXT NOT NULL, " +
                                "source TEXT NOT NULL, " +
                                "request_id TEXT NOT NULL, " +
                                "contexts TEXT NOT NULL, " +
                                "timestamp INTEGER NOT NULL" + ");"
                );
                // USER_EVENT has no primary key, so repeated _id values are allowed. extra_params
                // is its only nullable column.
                db.execSQL(
                        "create table USER_EVENT(" +
                                "_id TEXT NOT NULL, " +
                                "name TEXT NOT NULL, " +
                                "network_type TEXT NOT NULL, " +
                                "free_ram TEXT NOT NULL, " +
                                "extra_params TEXT , " +
                                "timestamp INTEGER NOT NULL" + ");"
                );
                // Like USER_EVENT, USER_EXCEPTION has no key and accepts duplicate _id rows.
                db.execSQL(
                        "create table USER_EXCEPTION(" +
                                "_id TEXT NOT NULL, " +
                                "exception_level TEXT NOT NULL, " +
                                "exception_culprit TEXT NOT NULL, " +
                                "exception_values TEXT NOT NULL, " +
                                "timestamp INTEGER NOT NULL" + ");"
                );
                return;
            }
            case 1: {
                // The image BLOB may be null, while url and both timestamps are required.
                db.execSQL(
                        "create table IMAGES(" +
                                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                                "url TEXT NOT NULL, " +
                                "created_timestamp INTEGER NOT NULL, " +
                                "accessed_timestamp INTEGER NOT NULL, " +
                                "image BLOB " + ");"
                );
                return;
            }
            // Every data column here is nullable. The timestamp defaults to SQLite's
            // CURRENT_TIMESTAMP, stored as UTC text of the form YYYY-MM-DD HH:MM:SS, which sorts
            // chronologically as plain text.
            default: {
                //noinspection SpellCheckingInspection,SpellCheckingInspection
                db.execSQL(
                        "CREATE TABLE notification(" +
                                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                                "notification_title TEXT," +
                                "notification_detail TEXT," +
                                "notification_type INTEGER," +
                                "data TEXT," +
                                "orderStatus TEXT," +
                                "notification_read_unread INTEGER," +
                                "timestamp DATETIME DEFAULT CURRENT_TIMESTAMP)"
                );
                return;
            }
        }

    }

    /**
     * oldVersion and newVersion are ignored, and every branch discards existing rows rather than
     * migrating them.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (variant) {
            case 0: {
                // The drops must come before the creates, because CREATE TABLE without IF NOT
                // EXISTS fails when the table is already there.
                db.execSQL(dropTableSql("PAYMENT_EVENT"));
                db.execSQL(dropTableSql("USER_EVENT"));
                db.execSQL(dropTableSql("USER_EXCEPTION"));
                //noinspection SpellCheckingInspection,SpellCheckingInspection
                db.execSQL(
                        "create table PAYMENT_EVENT(" +
                                "_id TEXT PRIMARY KEY, " +
                                "environment TEXT NOT NULL, " +
                                "sdk_version TEXT NOT NULL, " +
                                "release_version TEXT NOT NULL, " +
                                "source TEXT NOT NULL, " +
                                "request_id TEXT NOT NULL, " +
                                "contexts TEXT NOT NULL, " +
                                "timestamp INTEGER NOT NULL" + ");"
                );
                db.execSQL(
                        "create table USER_EVENT(" +
                                "_id TEXT NOT NULL, " +
                                "name TEXT NOT NULL, " +
                                "network_type TEXT NOT NULL, " +
                                "free_ram TEXT NOT NULL, " +
                                "extra_params TEXT , " +
                                "timestamp INTEGER NOT NULL" + ");"
                );
                db.execSQL(
                        "create table USER_EXCEPTION(" +
                                "_id TEXT NOT NULL, " +
                                "exception_level TEXT NOT NULL, " +
                                "exception_culprit TEXT NOT NULL, " +
                                "exception_values TEXT NOT NULL, " +
                                "timestamp INTEGER NOT NULL" + ");"
                );
                return;
            }
            case 1: {
                db.execSQL(dropTableSql("IMAGES"));
                db.execSQL(
                        "create table IMAGES(" +
                                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                                "url TEXT NOT NULL, " +
                                "created_timestamp INTEGER NOT NULL, " +
                                "accessed_timestamp INTEGER NOT NULL, " +
                                "image BLOB " + ");"
                );
                return;
            }
            default: {
                // It then rebuilds through onCreate, whose default branch creates the notification
                // table again for this same variant.
                db.execSQL("DROP TABLE IF EXISTS notification");
                onCreate(db);
                break;
            }
        }
    }

    /**
     * Only helpers whose variant is neither 0 nor 1 create the notification table, so those are
     * the only ones this query can read. An empty table makes moveToFirst return false, and the
     * method returns an empty list.
     */
    public ArrayList<NotificationModel> getNotifications() {
        ArrayList<NotificationModel> notifications = new ArrayList<>();
        // Obtaining the database here may trigger onCreate or onUpgrade if the file is new or out
        // of date.
        SQLiteDatabase writableDatabase = getWritableDatabase();
        Cursor cursor = writableDatabase.rawQuery("SELECT  * FROM notification ORDER BY timestamp DESC", null);

        if (cursor.moveToFirst()) {
            do {
                NotificationModel model = new NotificationModel();
                // Columns are looked up by name for each row, so the mapping does not depend on
                // the order of columns in the table.
                model.setId(cursor.getInt(cursor.getColumnIndex("id")));
                model.setTitle(cursor.getString(cursor.getColumnIndex("notification_title")));
                model.setMessage(cursor.getString(cursor.getColumnIndex("notification_detail")));
                model.setNotification_type(cursor.getInt(cursor.getColumnIndex("notification_type")));
                model.setData(cursor.getString(cursor.getColumnIndex("data")));
                model.setOrderStatus(cursor.getString(cursor.getColumnIndex("orderStatus")));
                model.setReadUnread(cursor.getInt(cursor.getColumnIndex("notification_read_unread")));
                // The timestamp is read as text, in the CURRENT_TIMESTAMP format that onCreate set
                // as the column default.
                model.setTimestamp(cursor.getString(cursor.getColumnIndex("timestamp")));
                notifications.add(model);
            }
            while (cursor.moveToNext());
        }
        // Every row has already been copied into the models, so nothing is read after the database
        // and cursor are closed. The next getWritableDatabase call reopens the file.
        writableDatabase.close();
        cursor.close();
        return notifications;
    }


}
