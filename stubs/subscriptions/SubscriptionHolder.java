package subscriptions;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Stands in for an RxJava 1 producer's state (private there): the outstanding demand, and the
 * drain that emits what the demand allows.
 */
public abstract class SubscriptionHolder {
    public final AtomicLong requested = new AtomicLong();

    public abstract void drain();
}
