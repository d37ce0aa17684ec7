/*
 * Keeps the given source and never reads it.
 */
package api;

/**
 * Stand-in for Firebase Crashlytics (crash reporting), which cannot be had here: the provider of a
 * native session's crash files; built on a null source, it provides none.
 */
public final class SessionFileProvider {
    public final SessionFileSource source;

    public SessionFileProvider(SessionFileSource source) {
        this.source = source;
    }
}
