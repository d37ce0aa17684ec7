package app.callbacks.view;

/**
 * Both callbacks ignore their input and do nothing, for places that require an action.
 */
public final class NoOpConsumer implements WorkAction, Consumer {
    @Override
    public final void execute() {}

    @Override
    public final void accept(Object obj) {}
}
