package api;

/**
 * Stand-in for Firebase Crashlytics (crash reporting), which cannot be had here: where a native
 * session's crash files come from.
 */
public interface SessionFileSource {
}
