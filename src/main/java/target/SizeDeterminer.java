/*
 * Works out how many pixels a view offers for an image load. Each side is taken from the layout
 * params, then from the measured size, with padding removed, and falls back to the screen's longer
 * side for WRAP_CONTENT once layout has settled. It also keeps the waiting size callbacks and the
 * registered PreDrawListener, shared with ImageViewTarget and PreDrawListener.
 */
package target;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.ArrayList;

import com.bumptech.glide.util.Preconditions;

public final class SizeDeterminer {
    /**
     * Computed once per process and shared by all instances; because it is the larger of width and
     * height, rotation does not change it.
     */
    public static Integer maxDisplaySize;
    public final ArrayList callbacks = new ArrayList();
    public final View view;
    public PreDrawListener preDrawListener;

    public SizeDeterminer(View view) {
        this.view = view;
    }

    /**
     * For example, params 200 with padding 20 give 180. MATCH_PARENT (-1) gives -21, so the
     * measured size is used instead: 500 minus 20 gives 480. A result of 0 means unknown, and the
     * caller waits for a later pre-draw.
     */
    public final int getTargetDimension(int viewSize, int paramSize, int padding) {
        int adjustedParamSize = paramSize - padding;
        if (adjustedParamSize > 0) {
            return adjustedParamSize;
        }
        int adjustedViewSize = viewSize - padding;
        if (adjustedViewSize > 0) {
            return adjustedViewSize;
        }
        View view = this.view;
        // The screen size is used only once no layout is pending.
        if (!view.isLayoutRequested() && paramSize == ViewGroup.LayoutParams.WRAP_CONTENT) {
            if (Log.isLoggable("ViewTarget", Log.INFO)) {
                Log.i("ViewTarget", "Glide treats LayoutParams.WRAP_CONTENT as a request for an image the size of this device's screen dimensions. If you want to load the original image and are ok with the corresponding memory cost and OOMs (depending on the input size), use override(Target.SIZE_ORIGINAL). Otherwise, use LayoutParams.MATCH_PARENT, set layout_width and layout_height to fixed dimension, or use .override() with fixed dimensions.");
            }
            Context context = view.getContext();
            if (maxDisplaySize == null) {
                WindowManager windowService = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                Preconditions.checkNotNull(windowService);
                Display display = windowService.getDefaultDisplay();
                Point point = new Point();
                display.getSize(point);
                // For example, a 1080×2340 display gives 2340 for both width and height requests.
                maxDisplaySize = Math.max(point.x, point.y);
            }
            return maxDisplaySize.intValue();
        }
        return 0;
    }

    public final int getTargetHeight() {
        View view = this.view;
        int paddingBottom = view.getPaddingBottom() + view.getPaddingTop();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Missing layout params count as 0, so only the measured height minus padding can produce
        // a size.
        return getTargetDimension(view.getHeight(), layoutParams != null ? layoutParams.height : 0, paddingBottom);
    }

    public final int getTargetWidth() {
        View view = this.view;
        int paddingRight = view.getPaddingRight() + view.getPaddingLeft();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Left and right padding are added together, just as top and bottom are for height.
        return getTargetDimension(view.getWidth(), layoutParams != null ? layoutParams.width : 0, paddingRight);
    }
}
