/*
 * Second hop of the connection chain: ConnectionCallbackProxy calls these methods, and each calls
 * the same-named method of the held callback on the caller's thread, keeping no state of its own.
 */
package android.support.v4.media;

/**
 * Passes the platform's connection events on to a ConnectionCallback.
 */
public final class ConnectionCallbackStub {
    public final ConnectionCallback callback;

    public ConnectionCallbackStub(ConnectionCallback callback) {
        this.callback = callback;
    }

    public void onConnected() {
        callback.onConnected();
    }

    public void onConnectionSuspended() {
        callback.onConnectionSuspended();
    }

    public void onConnectionFailed() {
        callback.onConnectionFailed();
    }
}
