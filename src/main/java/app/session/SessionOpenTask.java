/*
 * Holds the arguments of one open-session call. When the deferred provider resolves, handle
 * fetches the component and forwards the stored values to its openSession unchanged.
 */
package app.session;

import data.SessionConfig;
import com.google.firebase.inject.Deferred.DeferredHandler;
import com.google.firebase.inject.Provider;

public final class SessionOpenTask implements DeferredHandler {
  public final String appId;
  public final String sessionKey;
  public final long timestamp;
  public final SessionConfig config;

  public SessionOpenTask(
      String appId, String sessionKey, long timestamp, SessionConfig config) {
    this.appId = appId;
    this.sessionKey = sessionKey;
    this.timestamp = timestamp;
    this.config = config;
  }

  @Override
  public void handle(Provider sdk) {
    // The provider's instance must be a NativeComponent, or this cast throws ClassCastException.
    NativeComponent session = (NativeComponent) sdk.get();
    session.openSession(appId, sessionKey, timestamp, config);
  }
}
