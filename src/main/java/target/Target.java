/*
 * Defines what an image load needs from a destination: lifecycle hooks, where the Request is
 * stored, an asynchronous size query that can be withdrawn, and callbacks for load start, failure,
 * success and clearing.
 */
package target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;

public interface Target extends LifecycleListener {

    void setRequest(Request request);

    void getSize(SizeReadyCallback cb);

    void removeCallback(SizeReadyCallback cb);

    Request getRequest();

    void onLoadStarted(Drawable placeholder);

    void onLoadFailed(Drawable errorDrawable);

    void onResourceReady(Object resource);

    void onLoadCleared(Drawable placeholder);
}
