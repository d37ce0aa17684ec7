/*
 * Static one-line wrappers that pass each argument straight to a single platform method and return
 * its result, so callers reach these builder, permission and icon calls through one class.
 */
package android.support.v4.media;

import android.content.Context;
import android.graphics.drawable.Icon;
import android.media.MediaDescription;
import android.net.Uri;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;

public abstract class MediaCompatHelper {
    public static void setMediaUri(MediaDescription.Builder builder, Uri uri) {
        builder.setMediaUri(uri);
    }

    public static void setTextDirection(StaticLayout.Builder builder, TextDirectionHeuristic textDirectionHeuristic) {
        builder.setTextDirection(textDirectionHeuristic);
    }

    public static int checkFullScreenPermission(Context context) {
        // Returns PackageManager.PERMISSION_GRANTED or PackageManager.PERMISSION_DENIED.
        return context.checkSelfPermission(android.Manifest.permission.USE_FULL_SCREEN_INTENT);
    }

    /**
     * Image data is read from offset 0 for length bytes of data.
     */
    public static Icon createIconFromBytes(byte[] data, int length) {
        return Icon.createWithData(data, 0, length);
    }
}
