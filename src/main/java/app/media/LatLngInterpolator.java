/*
 * Linear interpolation between two map positions, which MarkerMoveRunnable uses for each frame.
 */
package app.media;

import com.google.android.gms.maps.model.LatLng;

/**
 * A point on the straight line between two positions: fraction 0 is the start, 1 the end.
 */
public class LatLngInterpolator {

    public LatLng interpolate(float fraction, LatLng from, LatLng to) {
        // Plain linear blend: fraction 0.5 from (10, 20) to (20, 40) gives (15, 30). Fractions
        // outside 0 to 1 extrapolate past the ends.
        double lat = (to.latitude - from.latitude) * fraction + from.latitude;
        double lng = (to.longitude - from.longitude) * fraction + from.longitude;
        return new LatLng(lat, lng);
    }
}
