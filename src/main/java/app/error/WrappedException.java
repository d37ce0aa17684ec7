/*
 * A runtime exception that carries both a message and the throwable that caused it.
 */
package app.error;

public final class WrappedException extends RuntimeException {
	public WrappedException(String message, Throwable cause) {
		super(message, cause);
	}
}
