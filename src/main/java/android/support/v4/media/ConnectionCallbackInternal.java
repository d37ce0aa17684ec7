package android.support.v4.media;

/**
 * The side of a media browser that a ConnectionCallback is linked back to (MediaBrowserImpl).
 */
public interface ConnectionCallbackInternal {
}
