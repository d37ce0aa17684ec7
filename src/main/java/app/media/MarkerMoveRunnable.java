/*
 * Animates a marker by reposting itself. Each run works out how far into the two seconds it is and
 * sets the marker there. It then posts again 16 ms later until the move is done, so every frame
 * runs on the handler's thread.
 */
package app.media;

import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.Interpolator;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

/**
 * Moves a map marker from one position to another over DURATION_MILLIS, one frame at a time
 * through the handler, eased by the interpolator.
 */
public final class MarkerMoveRunnable implements Runnable {

    public static final long DURATION_MILLIS = 2000L;
    public static final long FRAME_MILLIS = 16L;

    /**
     * Must come from SystemClock.uptimeMillis, the clock that run() compares it against.
     */
    public final long startTime;
    public final Interpolator interpolator;
    public final Marker marker;
    public final LatLngInterpolator latLngInterpolator;
    public final LatLng from;
    public final LatLng to;
    public final Handler handler;

    public MarkerMoveRunnable(long startTime, Interpolator interpolator, Marker marker, LatLngInterpolator latLngInterpolator,
                              LatLng from, LatLng to, Handler handler) {
        this.startTime = startTime;
        this.interpolator = interpolator;
        this.marker = marker;
        this.latLngInterpolator = latLngInterpolator;
        this.from = from;
        this.to = to;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Capped at 1: after 1000 ms t is 0.5, and any run at or past 2000 ms uses 1.
        float t = Math.min(1f, (SystemClock.uptimeMillis() - startTime) / (float) DURATION_MILLIS);
        marker.setPosition(latLngInterpolator.interpolate(interpolator.getInterpolation(t), from, to));
        // Stops reposting once t reaches 1, so the last frame places the marker at the
        // interpolator's value for 1.
        if (t < 1f) {
            handler.postDelayed(this, FRAME_MILLIS);
        }
    }
}
