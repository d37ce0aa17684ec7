package app.session;

/**
 * Stand-in for Firebase Crashlytics (crash reporting), which cannot be had here: its native (NDK)
 * crash component, which NativeSessionBridge stands for until the real one is available.
 */
public interface NativeComponent {
}
