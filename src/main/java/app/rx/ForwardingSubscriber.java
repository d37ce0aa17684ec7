/*
 * Relays each onNext, onError and onCompleted straight to downstream, adding no done check, error
 * handling or unsubscribe of its own.
 */
package app.rx;

import rx.Subscriber;

/**
 * Passes every event to downstream unchanged; upstreamSubscriber is only handed to super.
 */
public final class ForwardingSubscriber extends Subscriber {

    public final Subscriber downstream;

    public ForwardingSubscriber(Subscriber upstreamSubscriber, Subscriber downstream) {
        // Passing true shares upstreamSubscriber's subscription list, so unsubscribing either
        // subscriber unsubscribes both.
        super(upstreamSubscriber, true);

        this.downstream = downstream;
    }

    @Override
    public final void onCompleted() {
        downstream.onCompleted();
    }

    @Override
    public final void onError(Throwable e) {
        downstream.onError(e);
    }

    @Override
    public final void onNext(Object args) {
        downstream.onNext(args);
    }
}
