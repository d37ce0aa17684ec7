package com.google.android.gms.internal.measurement;

/**
 * Stand-in for play-services-measurement's internal event (name, parameters, time), as the app's
 * merged copy names it; a copy is independent of the original.
 */
public final class MeasurementEvent implements Cloneable {
    public final String name;
    public final Object params;
    public final long timestamp;

    public MeasurementEvent(String name, Object params, long timestamp) {
        this.name = name;
        this.params = params;
        this.timestamp = timestamp;
    }

    @Override
    public MeasurementEvent clone() {
        return new MeasurementEvent(name, params, timestamp);
    }
}
