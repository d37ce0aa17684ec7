/*
 * RxJava Producer that emits one value and then completes, on the first positive request. The
 * inherited AtomicBoolean makes sure delivery happens at most once, even if several requests
 * arrive at the same time.
 */
package app.rx;

import java.util.concurrent.atomic.AtomicBoolean;

import rx.exceptions.Exceptions;
import rx.Producer;
import rx.Subscriber;

public final class ScalarSubscription extends AtomicBoolean implements Producer {
    public final Subscriber subscriber;
    public final Object value;

    public ScalarSubscription(Subscriber subscriber, Object value) {
        this.subscriber = subscriber;
        this.value = value;
    }

    @Override
    public final void request(long count) {
        if (count < 0) {
            throw new IllegalArgumentException("n >= 0 required");
        }
        // A request of zero does nothing. compareAndSet flips false to true only once, so every
        // later request returns without emitting.
        if (count == 0 || !compareAndSet(false, true)) {
            return;
        }
        Object value = this.value;
        Subscriber subscriber = this.subscriber;
        if (subscriber.isUnsubscribed()) {
            return;
        }
        try {
            // If onNext throws, the error goes to Exceptions.throwOrReport and onCompleted is
            // skipped.
            subscriber.onNext(value);
        } catch (Throwable throwable) {
            Exceptions.throwOrReport(throwable, subscriber, value);
            return;
        }
        // Checked again because onNext may have unsubscribed the subscriber.
        if (subscriber.isUnsubscribed()) {
            return;
        }
        subscriber.onCompleted();
    }
}
