package com.google.android.gms.internal.measurement;

/**
 * Stand-in for play-services-measurement's internal event (name, parameters, time), as the app's
 * merged copy names it; a copy is independent of the original.
 */
public final class b implements Cloneable {
    public final String name;
    public final Object params;
    public final long timestamp;

    public b(String name, Object params, long timestamp) {
        this.name = name;
        this.params = params;
        this.timestamp = timestamp;
    }

    @Override
    public b clone() {
        return new b(name, params, timestamp);
    }
}
