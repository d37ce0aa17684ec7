package app.rx;

import rx.Producer;
import rx.Subscriber;

/**
 * Stands in for RxJava 1's ScalarSynchronousObservable.WeakSingleProducer (private there): emits its
 * one value and completes on the first positive request, without guarding against concurrent
 * requests.
 */
public final class SubscriptionWrapper implements Producer {
    private final Subscriber subscriber;
    private final Object value;
    private boolean once;

    public SubscriptionWrapper(Subscriber subscriber, Object value) {
        this.subscriber = subscriber;
        this.value = value;
    }

    @Override
    public void request(long n) {
        // A negative n returns quietly in this stub; RxJava's WeakSingleProducer throws
        // IllegalStateException instead.
        if (once || n <= 0) {
            return;
        }
        once = true;
        if (subscriber.isUnsubscribed()) {
            return;
        }
        try {
            subscriber.onNext(value);
        } catch (Throwable e) {
            rx.exceptions.Exceptions.throwOrReport(e, subscriber, value);
            return;
        }
        if (!subscriber.isUnsubscribed()) {
            subscriber.onCompleted();
        }
    }
}
