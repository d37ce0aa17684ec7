/*
 * Stateless static helpers: one inflates a layout with the parent view's context, four build
 * strings from a builder or from two parts, one always throws with the value as its message, and
 * one ignores its argument.
 */
package util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Static helpers shared by many files: row inflation and the small string builders some
 * callers use in place of string concatenation.
 */
public final class ViewInflater {

    /**
     * Private and empty, so the class is only used through its static methods.
     */
    private ViewInflater() {
    }

    /**
     * Inflates with the parent's context. Adapters pass attach false, since RecyclerView attaches
     * the row itself.
     */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    /**
     * Appends to the caller's builder and returns its whole content, so a builder reused across
     * calls keeps growing: holding "a", the call ("b", "c") returns "abc".
     */
    public static String buildString(StringBuilder sb, String value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String append(StringBuilder sb, String prefix, String value) {
        return sb.append(prefix).append(value).toString();
    }

    /**
     * Callers follow this with {@code throw null}; this throws first, naming the value.
     */
    public static void throwUnsupported(Object value) {
        throw new UnsupportedOperationException(String.valueOf(value));
    }

    public static StringBuilder newBuilder(String value, String suffix) {
        return new StringBuilder(value).append(suffix);
    }

    /**
     * Takes a value only to mark it as read.
     */
    public static void consume(Object value) {
    }

    /**
     * Works like buildString but appends the int in decimal: after "12", the call (5, ":") returns
     * "125:".
     */
    public static String buildDateTime(StringBuilder sb, int value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }
}
