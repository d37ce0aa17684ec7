/*
 * Glide target that draws into one ImageView. It keeps the active Request in the view's tag under
 * a dedicated id. It reports the target size at once if the view's size can be resolved; otherwise
 * it queues the callback on the shared SizeDeterminer and waits for a pre-draw pass. Placeholder,
 * error and result images are all set on the view, with results set as a Bitmap or a Drawable
 * according to the subclass's kind. An animated result is started when it arrives and follows
 * onStart/onStop.
 */
package target;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import java.util.ArrayList;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.util.Preconditions;
import store.pocketmall.user.R;

public abstract class ImageViewTarget extends BaseTarget {
    public final View view;
    /**
     * Created once per target; its callbacks list and preDrawListener are shared with
     * PreDrawListener, which completes deferred size requests.
     */
    public final SizeDeterminer sizeDeterminer;
    /**
     * Non-null only while the current resource is Animatable; cleared whenever a non-animated
     * resource or null is set.
     */
    public Animatable animatable;

    public ImageViewTarget(ImageView view) {
        Preconditions.checkNotNull(view);
        this.view = view;
        this.sizeDeterminer = new SizeDeterminer(view);
    }

    @Override
    public final void onStart() {
        if (this.animatable != null) {
            this.animatable.start();
        }
    }

    @Override
    public final void onStop() {
        if (this.animatable != null) {
            this.animatable.stop();
        }
    }

    @Override
    public final void getSize(SizeReadyCallback cb) {
        SizeDeterminer sizeDeterminer = this.sizeDeterminer;
        int targetWidth = sizeDeterminer.getTargetWidth();
        int targetHeight = sizeDeterminer.getTargetHeight();
        // A side counts as known when it is positive or Integer.MIN_VALUE, Glide's value for the
        // original size. For example, width 300 with height 0 is not ready, so the callback is
        // queued instead of being called.
        if ((targetWidth > 0 || targetWidth == Integer.MIN_VALUE) && (targetHeight > 0 || targetHeight == Integer.MIN_VALUE)) {
            cb.onSizeReady(targetWidth, targetHeight);
        } else {
            ArrayList callbacks = sizeDeterminer.callbacks;
            // The contains check stops a callback that is requested twice from being notified
            // twice.
            if (!callbacks.contains(cb)) {
                callbacks.add(cb);
            }
            // Size is not known yet; wait for the next pre-draw pass.
            if (sizeDeterminer.preDrawListener == null) {
                // A null field means no listener is registered; this keeps one listener per view
                // however many callbacks wait.
                sizeDeterminer.view.getViewTreeObserver().addOnPreDrawListener(sizeDeterminer.preDrawListener = new PreDrawListener(sizeDeterminer));
            }
        }
    }

    @Override
    public final void setRequest(Request request) {
        // Using a keyed tag leaves the view's plain setTag free for other code.
        this.view.setTag(R.id.glide_custom_view_target_tag, request);
    }

    @Override
    public final void removeCallback(SizeReadyCallback cb) {
        this.sizeDeterminer.callbacks.remove(cb);
    }

    @Override
    public final Request getRequest() {
        Object tag = this.view.getTag(R.id.glide_custom_view_target_tag);
        if (tag == null) {
            return null;
        }
        if (tag instanceof Request) {
            return (Request) tag;
        }
        // Any non-Request object stored under the Glide tag id is treated as misuse and throws.
        throw new IllegalArgumentException("You must not call setTag() on a view Glide is targeting");
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        // Clearing the resource first drops any animatable reference before the error drawable is
        // shown.
        setResourceInternal(null);
        ((ImageView) this.view).setImageDrawable(errorDrawable);
    }

    @Override
    public final void onLoadStarted(Drawable placeholder) {
        setResourceInternal(null);
        ((ImageView) this.view).setImageDrawable(placeholder);
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
        // Undoes any pending size wait. removeOnPreDrawListener throws on a dead observer, hence
        // the isAlive check, and the field and callbacks are reset anyway so the next getSize
        // starts fresh.
        SizeDeterminer sizeDeterminer = this.sizeDeterminer;
        ViewTreeObserver vto = sizeDeterminer.view.getViewTreeObserver();
        if (vto.isAlive()) {
            vto.removeOnPreDrawListener(sizeDeterminer.preDrawListener);
        }
        sizeDeterminer.preDrawListener = null;
        sizeDeterminer.callbacks.clear();
        if (this.animatable != null) {
            this.animatable.stop();
        }
        setResourceInternal(null);
        ((ImageView) this.view).setImageDrawable(placeholder);
    }

    @Override
    public final void onResourceReady(Object resource) {
        setResourceInternal(resource);
    }

    public final void setResourceInternal(Object resource) {
        // Every concrete subclass must be a KindedImageViewTarget or this cast throws. Kind 0
        // expects a Bitmap, and any other kind expects a Drawable.
        KindedImageViewTarget kindedImageViewTarget = (KindedImageViewTarget) this;
        switch (kindedImageViewTarget.kind) {
            case 0:
                ((ImageView) this.view).setImageBitmap((Bitmap) resource);
                break;
            default:
                ((ImageView) this.view).setImageDrawable((Drawable) resource);
                break;
        }
        if (resource instanceof Animatable) {
            this.animatable = (Animatable) resource;
            // Animated resources start as soon as they are set, without waiting for onStart.
            this.animatable.start();
            return;
        }
        this.animatable = null;
    }

    public final String describe() {
        return "Target for: " + this.view;
    }

    @Override
    public final String toString() {
        return describe();
    }
}
