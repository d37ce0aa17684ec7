package components;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

/**
 * Stand-in for firebase-components' internal provider whose value is given once, later
 * (OptionalProvider), as the app's merged copy names it; the handler waits for it.
 */
public final class LateBoundProvider {
    public static final Provider<Object> EMPTY = () -> null;

    public volatile Provider delegate = EMPTY;
    public Deferred.DeferredHandler handler;
}
