/*
 * A Handler bound to the looper of the thread that creates it. It keeps the reply target only
 * through a WeakReference, so a reader must check get() for null before delivering.
 */
package android.support.v4.media;

import android.os.Handler;

import java.lang.ref.WeakReference;

/**
 * Handler for the replies of a media browser service, on the thread that built it. The browser is
 * held weakly.
 */
public final class CallbackHandler extends Handler {
    /**
     * Weak, so a queued message does not keep the browser alive; get() returns null once the
     * browser is collected.
     */
    public final WeakReference<MediaBrowserServiceCallback> callback;

    public CallbackHandler(MediaBrowserServiceCallback callback) {
        this.callback = new WeakReference<>(callback);
    }
}
