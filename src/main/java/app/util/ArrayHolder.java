/*
 * Static holder class that cannot be instantiated, with a volatile array that can be swapped as a
 * whole.
 */
package app.util;

/**
 * The debug log's outputs; none is set up, so the array stays empty.
 */
public final class ArrayHolder {
    public static volatile Tracker[] trackers = new Tracker[0];

    private ArrayHolder() {
    }
}
