package com.google.firebase.crashlytics;

/**
 * Stand-in for Firebase Crashlytics (crash reporting). Nothing is reported here; the collection
 * switch is only kept.
 */
public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private boolean collectionEnabled;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /**
     * The switch stays only in this object and is lost with the process, unlike Crashlytics, which
     * keeps it across launches.
     */
    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }
}
