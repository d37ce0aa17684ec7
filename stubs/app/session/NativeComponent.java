package app.session;

import api.SessionFileProvider;

import data.SessionConfig;

/**
 * Stand-in for Firebase Crashlytics (crash reporting), which cannot be had here: its native (NDK)
 * crash component, which NativeSessionBridge stands for until the real one is available; it has
 * the calls the bridge passes on.
 */
public interface NativeComponent {
  SessionFileProvider findSession(String appId);

  boolean hasSession(String appId);

  void openSession(String appId, String sessionKey, long timestamp, SessionConfig config);
}
