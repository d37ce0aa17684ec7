/*
 * Callback whose methods do nothing, usable as an Rx Action0 or a Consumer.
 */
package app.callbacks.view;

import rx.functions.Action0;

public final class NoOpConsumer implements Action0, Consumer {
    @Override
    public final void call() {}

    @Override
    public final void accept(Object value) {}
}
