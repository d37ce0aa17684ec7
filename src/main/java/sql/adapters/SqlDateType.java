/*
 * Pairs a date class with its kind number, so the two travel together as one value.
 */
package sql.adapters;

/**
 * A java.util.Date subclass that SqlTypes names: kind 0 is java.sql.Date, kind 1 is
 * java.sql.Timestamp.
 */
public final class SqlDateType {
    public final Class<?> dateClass;
    public final int kind;

    public SqlDateType(Class<?> dateClass, int kind) {
        this.dateClass = dateClass;
        this.kind = kind;
    }
}
