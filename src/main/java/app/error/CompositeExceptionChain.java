/*
 * A runtime exception whose message is always a fixed header for a chain of causes.
 */
package app.error;

public final class CompositeExceptionChain extends RuntimeException {

    @Override
    public final String getMessage() {
        return "Chain of Causes for CompositeException In Order Received =>";
    }
}
