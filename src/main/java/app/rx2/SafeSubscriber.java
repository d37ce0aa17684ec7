package app.rx2;

import imaging.ImageLoader;

import java.util.Arrays;

import reactive.Subscriber;

import remote.RemoteRuntimeException;

import app.error.CausedRuntimeException;
import error.CompositeThrowable;
import app.error.WrappedException;
import app.constants.UiHelpers;
import upstream.UpstreamSubscriber;

// Wraps a subscriber so it gets at most one terminal event and is unsubscribed afterwards.
public final class SafeSubscriber extends Subscriber{
    /**
     * Wrapped subscriber; every event that passes the done check is forwarded here.
     */
    public final Subscriber actual;
    /**
     * Set before a terminal event is forwarded, so any later onNext, onError or onCompleted is
     * ignored.
     */
    public boolean done = false;

    /**
     * The same subscriber goes to super and is kept as actual.
     */
    public SafeSubscriber(UpstreamSubscriber upstreamSubscriber) {
        super(upstreamSubscriber, true);
        this.actual = upstreamSubscriber;
    }

    @Override
    public final void onCompleted() {
        if(!done) {
            // Marked done before calling actual, so an onError or onCompleted raised from inside
            // actual.onCompleted is ignored.
            done = true;
            try {
                actual.onCompleted();
            } catch (Throwable e) {
                // rethrowIfFatal runs first, so anything it rethrows skips reportError and the
                // wrapping below.
                UiHelpers.rethrowIfFatal(e);
                ImageLoader.reportError();
                // onCompleted itself failed
                throw new WrappedException(e.getMessage(), e);
            } finally {
                // Unsubscribe runs whether or not onCompleted threw; if it throws, its exception
                // replaces the one from the catch block.
                try {
                    unsubscribe();
                } catch (Throwable e) {
                    ImageLoader.reportError();
                    throw new RemoteRuntimeException(e.getMessage(), e);
                }
            }
        }
    }

    @Override
    public final void onError(Throwable e) {
        // Checked before done, so it applies even after a terminal event.
        UiHelpers.rethrowIfFatal(e);
        if(!done) {
            done = true;
            ImageLoader.reportError();
            try {
                actual.onError(e);
            } catch (Throwable onErrorError) {
                // The original error and the one from onError are both kept in the composite. If
                // unsubscribe then also throws, all three are kept.
                ImageLoader.reportError();

                // we must still unsubscribe
                try {
                    unsubscribe();
                } catch (Throwable unsubscribeException) {
                    ImageLoader.reportError();
                    throw new CausedRuntimeException("Error occurred when trying to propagate error to Observer.onError and during unsubscription.", new CompositeThrowable(Arrays.asList(e, onErrorError, unsubscribeException)));
                }
                throw new CausedRuntimeException("Error occurred when trying to propagate error to Observer.onError", new CompositeThrowable(Arrays.asList(e, onErrorError)));
            }
            // Only RuntimeException is wrapped here; other throwables from unsubscribe propagate
            // as they are.
            try {
                unsubscribe();
            } catch (RuntimeException unsubscribeException) {
                ImageLoader.reportError();
                throw new CausedRuntimeException(unsubscribeException);
            }
        }
    }

    @Override
    public final void onNext(Object args) {
        // After done, onNext calls are dropped. A throw from actual.onNext goes to onError, which
        // ends the stream and unsubscribes.
        try {
            if (!done) {
                actual.onNext(args);
            }
        } catch (Throwable e) {
            UiHelpers.rethrowIfFatal(e);
            onError(e);
        }
    }
}
