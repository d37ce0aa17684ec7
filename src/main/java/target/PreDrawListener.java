/*
 * Handles view-tree pre-draw events in one of two modes, chosen by constructor. Type 0 weakly
 * holds a SizeDeterminer: on each pre-draw, once both target sides are valid, it sends the size to
 * every waiting callback, unregisters itself and empties the list; otherwise it stays registered
 * and tries again next frame. Type 1 forwards each event to a PreDrawHandler.
 */
package target;

import android.util.Log;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import com.bumptech.glide.request.target.SizeReadyCallback;

import predraw.PreDrawHandler;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final int type;
    public final Object target;

    public PreDrawListener(SizeDeterminer sizeDeterminer) {
        this.type = 0;
        // A weak reference means this listener, registered on the view tree, does not keep the
        // SizeDeterminer alive; once that is collected, onPreDraw does nothing more.
        this.target = new WeakReference(sizeDeterminer);
    }

    public PreDrawListener(PreDrawHandler preDrawHandler) {
        this.type = 1;
        this.target = preDrawHandler;
    }

    @Override
    public final boolean onPreDraw() {
        switch (this.type) {
            case 0:
                if (Log.isLoggable("ViewTarget", Log.VERBOSE)) {
                    Log.v("ViewTarget", "OnGlobalLayoutListener called attachStateListener=" + this);
                }
                SizeDeterminer sizeDeterminer = (SizeDeterminer) ((WeakReference) this.target).get();
                if (sizeDeterminer != null) {
                    ArrayList<SizeReadyCallback> arrayList = sizeDeterminer.callbacks;
                    // If no callback waits, nothing is measured and the listener stays registered.
                    if (!arrayList.isEmpty()) {
                        int targetWidth = sizeDeterminer.getTargetWidth();
                        int targetHeight = sizeDeterminer.getTargetHeight();
                        boolean sizeValid = false;
                        // Uses the same rule as ImageViewTarget.getSize: each side must be
                        // positive or Integer.MIN_VALUE.
                        if ((targetWidth > 0 || targetWidth == Integer.MIN_VALUE) && (targetHeight > 0 || targetHeight == Integer.MIN_VALUE)) {
                            sizeValid = true;
                        }
                        if (sizeValid) {
                            // Iterates over a copy because a callback may call removeCallback,
                            // which would change the list during iteration and throw
                            // ConcurrentModificationException.
                            Iterator iterator = new ArrayList(arrayList).iterator();
                            while (iterator.hasNext()) {
                                ((SizeReadyCallback) iterator.next()).onSizeReady(targetWidth, targetHeight);
                            }
                            ViewTreeObserver viewTreeObserver = sizeDeterminer.view.getViewTreeObserver();
                            if (viewTreeObserver.isAlive()) {
                                viewTreeObserver.removeOnPreDrawListener(sizeDeterminer.preDrawListener);
                            }
                            // Clearing the field lets the next getSize register a fresh listener.
                            sizeDeterminer.preDrawListener = null;
                            arrayList.clear();
                        }
                    }
                }
                // Returning true never cancels the frame being drawn.
                return true;
            default:
                ((PreDrawHandler) this.target).onPreDraw();
                return true;
        }
    }
}
