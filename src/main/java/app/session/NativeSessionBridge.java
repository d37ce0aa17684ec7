/*
 * Forwards session calls to a native component that only becomes usable once the Deferred provider
 * resolves. The constructor registers a handler that stores the resolved component in pending.
 * findSession and hasSession read pending and return NO_SESSION or false until it is set.
 * openSession does not read pending; it queues a SessionOpenTask on the provider so the open is
 * replayed once the component exists.
 */
package app.session;

import api.SessionFileProvider;
import api.SessionFileSource;

import com.google.firebase.inject.Deferred;

import data.SessionConfig;

import java.util.concurrent.atomic.AtomicReference;

import logging.Logger;

public final class NativeSessionBridge implements NativeComponent {
  /**
   * Returned by findSession while no component has arrived, so callers get a provider built around
   * a null source rather than null.
   */
  public static final SessionFileProvider NO_SESSION = new SessionFileProvider((SessionFileSource) null);

  public final AtomicReference pending =
      new AtomicReference<>(null);
  public final Deferred provider;

  public NativeSessionBridge(Deferred provider) {
    this.provider = provider;
    // The handler runs when the provider resolves and publishes the component through the atomic
    // reference, so later reads on any thread see it.
    Deferred.DeferredHandler handler = available -> this.pending.set(available.get());
    this.provider.whenAvailable(handler);
  }

  public SessionFileProvider findSession(String appId) {
    NativeComponent session = (NativeComponent) this.pending.get();

    if (session == null) {
      return NO_SESSION;
    } else {
      return session.findSession(appId);
    }
  }

  public boolean hasSession(String appId) {
    NativeComponent session = (NativeComponent) pending.get();

    return session != null && session.hasSession(appId);
  }

  public void openSession(String appId, String sessionKey, long timestamp, SessionConfig config) {
    Logger.INSTANCE.log("Deferring native open session: " + appId);

    // Queued rather than dropped, so opens issued before the component exists still reach it
    // later.
    SessionOpenTask task = new SessionOpenTask(appId, sessionKey, timestamp, config);
    this.provider.whenAvailable(task);
  }
}
