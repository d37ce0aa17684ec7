package streams;

/**
 * Stands in for RxJava 1's ScalarSynchronousObservable.STRONG_MODE (package-private there): whether
 * a single value is handed out through a strong, thread-safe producer. Read from the same system
 * property.
 */
public final class StreamSettings {
    public static final boolean enabled = Boolean.getBoolean("rx.just.strong-mode");

    private StreamSettings() {
    }
}
