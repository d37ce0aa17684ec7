/*
 * Holds one shared root Tracker and the tracker array, both set during static initialization. The
 * class is abstract, so it cannot be created directly.
 */
package app.util;

import java.util.ArrayList;

public abstract class TrackerRegistry {
    public static final Tracker root = new Tracker();
    public static volatile Tracker[] trackers;

    static {
        new ArrayList<>();
        // trackers starts as an empty array, never null. Being volatile, a replaced array is seen by
        // other threads.
        trackers = new Tracker[0];
    }
}
