/*
 * Both static methods accept any arguments and return at once, so a call costs only building the
 * varargs array.
 */
package app.util;

/**
 * The app's debug log. No log output is set up in the app, so what is tracked or logged goes
 * nowhere; tag is the per-thread tag a caller sets for its next line.
 */
public class Tracker {

    public final ThreadLocal<String> tag = new ThreadLocal<>();

    public static void track(Object... args) {
    }

    public static void log(Object... args) {
    }
}
