/*
 * Adds a kind number, fixed at construction and never changed, to an image view target.
 */
package target;

import android.widget.ImageView;

/**
 * The ImageViewTarget every instance is: kind 0 shows a Bitmap, any other kind a Drawable.
 */
public final class KindedImageViewTarget extends ImageViewTarget {
    public final int kind;

    public KindedImageViewTarget(ImageView view, int kind) {
        super(view);
        this.kind = kind;
    }
}
