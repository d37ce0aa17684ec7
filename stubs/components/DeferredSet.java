package components;

import java.util.Set;

/**
 * Stand-in for firebase-components' internal set of values that arrive later (LazySet), as the app's
 * merged copy names it: the providers wait in pending until the set is resolved.
 */
public final class DeferredSet {
    public final Set<Object> pending = java.util.Collections.newSetFromMap(new java.util.concurrent.ConcurrentHashMap<>());
    public volatile Set<Object> resolved;
}
