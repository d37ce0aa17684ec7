package logging;

import android.util.Log;

/**
 * Stand-in for Firebase Crashlytics' logger, as the app's code names it: messages go to the device
 * log under "FirebaseCrashlytics".
 */
public class AppPreferences {
    public static final AppPreferences shared = new AppPreferences();

    public void debug(String message) {
        Log.d("FirebaseCrashlytics", message);
    }

    public void warn(String message, Throwable error) {
        Log.w("FirebaseCrashlytics", message, error);
    }

    public void error(String message, Throwable error) {
        Log.e("FirebaseCrashlytics", message, error);
    }
}
