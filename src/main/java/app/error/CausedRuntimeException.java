/*
 * Wraps a cause in a runtime exception, reusing the cause's own message when no separate message
 * is given.
 */
package app.error;

public final class CausedRuntimeException extends RuntimeException {

	public CausedRuntimeException(RuntimeException cause) {
        super(cause.getMessage(), cause);
    }

    public CausedRuntimeException(String message, Throwable cause) {
		super(message, cause);
	}
}
