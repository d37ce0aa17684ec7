/*
 * Reads the SDK level once, by reflection, when the class first loads, and keeps it in a static
 * field; off Android the lookup throws and the field stays null.
 */
package app.platform;

/**
 * The Android SDK level, read from android.os.Build.VERSION.SDK_INT; null when it cannot be read.
 */
public final class SdkVersion {
    public static final Integer sdkInt = readSdkInt();

    private SdkVersion() {
    }

    private static Integer readSdkInt() {
        try {
            Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            // A value of zero or below, or one that is not an Integer, also gives null.
            return value instanceof Integer && (Integer) value > 0 ? (Integer) value : null;
        } catch (Throwable e) {
            return null;
        }
    }
}
