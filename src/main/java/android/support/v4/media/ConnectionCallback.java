/*
 * Base class for media-browser connection events: the constructor wraps the instance in a stub and
 * proxy object, which MediaBrowserImpl casts to the platform MediaBrowser.ConnectionCallback, and
 * a separate internal listener can be attached.
 */
package android.support.v4.media;

public abstract class ConnectionCallback {
    final Object mConnectionCallbackObj;
    ConnectionCallbackInternal mConnectionCallbackInternal;

    public ConnectionCallback() {
        // Built once per instance and final, so every browser given this callback receives this
        // same wrapper object.
        mConnectionCallbackObj = new ConnectionCallbackProxy(new ConnectionCallbackStub(this));
    }

    public abstract void onConnected();

    public abstract void onConnectionSuspended();

    public abstract void onConnectionFailed();

    public void setInternalConnectionCallback(ConnectionCallbackInternal connectionCallbackInternal) {
        mConnectionCallbackInternal = connectionCallbackInternal;
    }
}
