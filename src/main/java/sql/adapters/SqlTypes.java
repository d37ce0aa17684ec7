/*
 * Checks once, at class load, whether java.sql can be loaded. Only then does it fill the factory
 * fields and build SqlDateType values for Date and Timestamp; otherwise every field stays null, so
 * callers must check hasSqlTypes or null first.
 */
package sql.adapters;

import java.sql.Date;
import java.sql.Timestamp;

public abstract class SqlTypes {
    /**
     * Declared above the static block, so it is computed before the block reads it; placed below,
     * the block would see false.
     */
    public static final boolean hasSqlTypes = isSqlPackagePresent();
    public static SqlDateType dateType;
    public static SqlDateType timestampType;
    public static SqlDateTypeFactory dateFactory;
    public static SqlTimeTypeFactory timeFactory;
    public static final TimestampTypeFactory timestampFactory;

    private static boolean isSqlPackagePresent() {
        try {
            Class.forName("java.sql.Date");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    static {
        TimestampTypeFactory timestamp = null;
        if(hasSqlTypes) {
            dateType = new SqlDateType(Date.class, 0);
            timestampType = new SqlDateType(Timestamp.class, 1);
            dateFactory = SqlDateAdapter.FACTORY;
            timeFactory = SqlTimeAdapter.FACTORY;
            timestamp = TimestampAdapter.FACTORY;
        } else {
            dateFactory = null;
            timeFactory = null;
            dateType = null;
            timestampType = null;
        }

        // timestampFactory is final and must be assigned exactly once, so it goes through the
        // local, which stays null when java.sql is absent.
        timestampFactory = timestamp;
    }
}
