/*
 * Wraps another Subscriber so that each terminal callback is delivered at most once, guarded by
 * the done flag, and the shared subscription is released after a terminal event. onNext forwards
 * values only while not done and turns a non-fatal exception thrown by the delegate into a call to
 * onError. onError reports to the RxJavaHooks error hook, delivers to the delegate and then
 * unsubscribes, combining any further failures into a CompositeException. onCompleted delivers to
 * the delegate and unsubscribes in a finally block.
 */
package app.rx;

import rx.plugins.RxJavaHooks;

import java.util.Arrays;

import rx.Subscriber;

import rx.exceptions.UnsubscribeFailedException;

import app.error.CausedRuntimeException;
import rx.exceptions.CompositeException;
import app.error.WrappedException;
import rx.exceptions.Exceptions;

// Wraps a subscriber so it gets at most one terminal event and is unsubscribed afterwards.
public final class SafeSubscriber extends Subscriber{
    public final Subscriber actual;
    /**
     * Set before the delegate is called, so a terminal call made again from inside the delegate's
     * own callback is ignored.
     */
    public boolean done = false;

    public SafeSubscriber(Subscriber upstreamSubscriber) {
        // Passing true shares the wrapped subscriber's subscription list, so unsubscribe() here
        // also releases what the wrapped subscriber holds.
        super(upstreamSubscriber, true);
        this.actual = upstreamSubscriber;
    }

    @Override
    public final void onCompleted() {
        if(!done) {
            done = true;
            try {
                actual.onCompleted();
            } catch (Throwable e) {
                // throwIfFatal runs first, so anything it rethrows skips the error hook and the
                // wrapping below.
                Exceptions.throwIfFatal(e);
                RxJavaHooks.onError(e);
                // onCompleted itself failed
                throw new WrappedException(e.getMessage(), e);
            } finally {
                try {
                    // Runs whether or not actual.onCompleted threw; if it throws too, its
                    // UnsubscribeFailedException replaces any WrappedException still in flight.
                    unsubscribe();
                } catch (Throwable e) {
                    RxJavaHooks.onError(e);
                    throw new UnsubscribeFailedException(e.getMessage(), e);
                }
            }
        }
    }

    @Override
    public final void onError(Throwable e) {
        // Checked before the done flag, so fatal errors propagate even after a terminal event.
        Exceptions.throwIfFatal(e);
        if(!done) {
            done = true;
            RxJavaHooks.onError(e);
            try {
                actual.onError(e);
            } catch (Throwable onErrorError) {
                RxJavaHooks.onError(onErrorError);

                // we must still unsubscribe
                try {
                    unsubscribe();
                } catch (Throwable unsubscribeException) {
                    RxJavaHooks.onError(unsubscribeException);
                    throw new CausedRuntimeException("Error occurred when trying to propagate error to Observer.onError and during unsubscription.", new CompositeException(Arrays.asList(e, onErrorError, unsubscribeException)));
                }
                throw new CausedRuntimeException("Error occurred when trying to propagate error to Observer.onError", new CompositeException(Arrays.asList(e, onErrorError)));
            }
            try {
                // Reached only after a clean delivery; only a RuntimeException from unsubscribe is
                // caught and reported here.
                unsubscribe();
            } catch (RuntimeException unsubscribeException) {
                RxJavaHooks.onError(unsubscribeException);
                throw new CausedRuntimeException(unsubscribeException);
            }
        }
    }

    @Override
    public final void onNext(Object args) {
        try {
            if (!done) {
                actual.onNext(args);
            }
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            // onError marks done, so any later onNext values are dropped.
            onError(e);
        }
    }
}
