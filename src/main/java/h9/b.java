package h9;

import java.util.ArrayList;

import app.util.Tracker;

public abstract class b {
    public static final Tracker a = new Tracker();
    public static volatile Tracker[] b;

    static {
        new ArrayList<>();
        // b starts as an empty array, never null. Being volatile, a replaced array is seen by
        // other threads.
        b = new Tracker[0];
    }
}
