package app.binding;

/**
 * Stand-in for Firebase Crashlytics (crash reporting), which cannot be had here: the session part
 * of a report.
 */
public abstract class Session {
}
