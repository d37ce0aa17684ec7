package crash;

/**
 * Stand-in for Firebase Crashlytics' report of the signal that ended the app (name, code, address).
 */
public final class CrashSignal {
    public final String name;
    public final String code;
    public final Long address;

    public CrashSignal(String name, String code, Long address) {
        this.name = name;
        this.code = code;
        this.address = address;
    }
}
