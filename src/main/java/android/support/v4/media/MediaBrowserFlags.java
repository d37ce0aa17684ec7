package android.support.v4.media;

import android.util.Log;

/**
 * Whether the media browser logs its debug lines.
 */
public final class MediaBrowserFlags {
    /**
     * Read once, when the class loads, so changing the log level later has no effect.
     */
    public static final boolean debug = Log.isLoggable("MediaBrowserCompat", Log.DEBUG);

    private MediaBrowserFlags() {
    }
}
