/*
 * Holds static sizing helpers built around a single bound, MAX_SIDE.
 */
package imaging;

import android.graphics.Bitmap;

/**
 * Bitmap sizing for uploads.
 */
public final class BitmapUtils {
    public static final int MAX_SIDE = 1080;

    private BitmapUtils() {
    }

    /**
     * Scales so that the longer side is at most 1080 pixels, keeping the aspect ratio; a bitmap
     * already within that is returned as it is.
     */
    public static Bitmap scaleDown(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= MAX_SIDE && height <= MAX_SIDE) return bitmap;
        // The smaller ratio limits the longer side. A 2160x1440 bitmap gives min(0.5, 0.75) = 0.5,
        // so it becomes 1080x720.
        float ratio = Math.min((float) MAX_SIDE / width, (float) MAX_SIDE / height);
        // createScaledBitmap returns a new bitmap, and the original is not recycled here.
        return Bitmap.createScaledBitmap(bitmap, Math.round(width * ratio), Math.round(height * ratio), true);
    }
}
