/*
 * Sets up a platform MediaBrowser for one service component and handles children-loaded messages
 * for subscribed parent ids. The constructor passes an extras Bundle that carries the client
 * version, and registers itself as the callback's internal listener before the browser is built.
 * handleChildrenLoaded accepts a message only from the Messenger stored in serviceMessenger, then
 * looks up the parent id in subscriptions.
 */
package android.support.v4.media;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.media.browse.MediaBrowser;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.os.Messenger;
import android.util.Log;

import androidx.collection.ArrayMap;

import util.ViewInflater;

public class MediaBrowserImpl implements MediaBrowserServiceCallback, ConnectionCallbackInternal {
    public final Context context;
    public final MediaBrowser browser;
    public final Bundle extras;
    public final CallbackHandler handler = new CallbackHandler(this);
    public final ArrayMap subscriptions = new ArrayMap<>();
    public ServiceConnection serviceConnection;
    public Messenger serviceMessenger;
    public MediaSession.Token sessionToken;

    public MediaBrowserImpl(Context context, ComponentName serviceComponent,
                            ConnectionCallback callback) {
        this.context = context;
        extras = new Bundle();
        extras.putInt("extra_client_version", 1);
        // The internal listener is set first, so it is already in place when the browser is handed
        // the callback object.
        callback.setInternalConnectionCallback(this);
        browser = new MediaBrowser(context, serviceComponent,
                (MediaBrowser.ConnectionCallback) callback.mConnectionCallbackObj, extras);
    }

    public final void handleChildrenLoaded(Messenger caller, String parentId) {
        // Compared by reference, so a message from any Messenger other than the stored one is
        // ignored.
        if (serviceMessenger != caller) {
            return;
        }

        // An id with no entry yields null.
        Object callback = subscriptions.get(parentId);
        ViewInflater.consume(callback);
        // Logs only for an id without a subscription, and only when the debug flag is set.
        if (callback == null && MediaBrowserFlags.debug) {
            Log.d("MediaBrowserCompat", "onLoadChildren for id that isn't subscribed id=" + parentId);
        }
    }
}
