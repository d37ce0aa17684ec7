package app.random;

import app.platform.SdkVersion;
import app.random.platform.PlatformRandomProvider;

/**
 * Both fields are set once, during class initialization, and are shared by every subclass.
 */
public abstract class RandomSupport {
    public static final SeedValue seed;
    public static final RandomProvider provider;

    static {
        RandomProvider impl;
        // SeedValue and the providers extend this class, so they are built while this initializer
        // is still running. Their constructors see seed but not provider.
        seed = new SeedValue(0);
        // The platform provider is used when the SDK level is unknown or at least 34.
        Integer sdkInt = SdkVersion.sdkInt;
        if (sdkInt == null || sdkInt.intValue() >= 34) {
            impl = new PlatformRandomProvider();
        } else {
            impl = new FallbackRandomProvider();
        }

        provider = impl;
    }
}
