package data;

/**
 * Stand-in for Firebase Crashlytics (crash reporting), which cannot be had here: the static data a
 * native session is opened with.
 */
public abstract class SessionConfig {
}
