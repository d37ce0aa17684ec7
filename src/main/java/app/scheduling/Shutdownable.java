/*
 * Declares a single no-argument shutdown operation.
 */
package app.scheduling;

public interface Shutdownable {
	void shutdown();
}
