package logging;

import android.util.Log;

/**
 * Stand-in for Firebase Crashlytics (crash reporting), which cannot be had here: its logger, which
 * writes to the Android log under the tag FirebaseCrashlytics.
 */
public final class Logger {
    public static final Logger INSTANCE = new Logger();

    public void log(String message) {
        Log.v("FirebaseCrashlytics", message);
    }
}
