package android.support.v4.media;

/**
 * The side of a media browser that the service's replies are handed to (MediaBrowserImpl).
 */
public interface MediaBrowserServiceCallback {
}
