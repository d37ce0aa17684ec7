package h9;

import java.util.ArrayList;

public abstract class b {
    public static final a_2 a = new a_2();
    public static volatile a_2[] b;

    static {
        new ArrayList<>();
        // b starts as an empty array, never null. Being volatile, a replaced array is seen by
        // other threads.
        b = new a_2[0];
    }
}
