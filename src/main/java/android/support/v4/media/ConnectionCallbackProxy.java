/*
 * Adapts the platform MediaBrowser.ConnectionCallback to ConnectionCallbackStub. The platform
 * calls the three overrides, and each forwards unchanged to the one stub, which hands it on to a
 * ConnectionCallback.
 */
package android.support.v4.media;

import android.media.browse.MediaBrowser;

/**
 * The platform MediaBrowser's connection callback; each event goes to the stub.
 */
public final class ConnectionCallbackProxy extends MediaBrowser.ConnectionCallback {
    /**
     * Must be non-null, since every event dereferences it without a check.
     */
    public final ConnectionCallbackStub stub;

    public ConnectionCallbackProxy(ConnectionCallbackStub stub) {
        this.stub = stub;
    }

    @Override
    public void onConnected() {
        stub.onConnected();
    }

    @Override
    public void onConnectionSuspended() {
        stub.onConnectionSuspended();
    }

    @Override
    public void onConnectionFailed() {
        stub.onConnectionFailed();
    }
}
