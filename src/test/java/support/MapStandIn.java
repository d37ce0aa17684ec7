/*
 * Builds a real GoogleMap over dynamic proxies and records the map's drawing calls into public
 * fields, which a test reads afterwards. map() also hands proxies to BitmapDescriptorFactory and
 * CameraUpdateFactory. renderer answers every interface method: addPolyline, addMarker and
 * moveCamera are recorded, a marker's setPosition and getPosition use a one-slot array, and any
 * other call returns another proxy, a primitive zero or null.
 */
package support;

import com.google.android.gms.internal.maps.zze;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map renderer of Google Play services, which does not run under Robolectric: a
 * GoogleMap (play-services-maps' own class) over a renderer that keeps what the app draws — lines,
 * markers and their positions, camera moves — so a test can look at the map. The marker-icon and
 * camera factories get the same kind of renderer.
 */
public final class MapStandIn {
    public final List<PolylineOptions> lines = new ArrayList<>();
    /** Each marker's position, as it is now. */
    public final List<LatLng[]> markers = new ArrayList<>();
    /**
     * Counts moveCamera calls on the map's delegate; the camera target itself is not kept.
     */
    public int cameraMoves;

    public GoogleMap map() {
        BitmapDescriptorFactory.zza(renderer(zze.class, null));
        CameraUpdateFactory.zza(renderer(ICameraUpdateFactoryDelegate.class, null));
        return new GoogleMap(renderer(IGoogleMapDelegate.class, null));
    }

    /**
     * marker is the one-slot array of the marker that this proxy belongs to, or null for the map
     * and the factories. It is passed on to every proxy made from this one, so nested objects
     * share the same slot.
     */
    private <T> T renderer(Class<T> type, LatLng[] marker) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "addPolyline":
                    lines.add((PolylineOptions) args[0]);
                    break;
                case "addMarker":
                    // Each marker gets its own one-element array, so a later setPosition changes
                    // its entry in markers in place. For example, a marker added at A and then
                    // moved to B shows B in markers.
                    LatLng[] position = {((MarkerOptions) args[0]).getPosition()};
                    markers.add(position);
                    // The proxy is built for addMarker's return type and holds the same array, so
                    // its getPosition and setPosition read and write the slot that markers holds.
                    return renderer(method.getReturnType(), position);
                case "moveCamera":
                    cameraMoves++;
                    break;
                case "setPosition":
                    // Relies on this proxy having been returned by addMarker; every other proxy
                    // holds a null array.
                    marker[0] = (LatLng) args[0];
                    break;
                case "getPosition":
                    return marker[0];
                default:
            }
            Class<?> result = method.getReturnType();
            // Any other interface result is a further recording proxy that shares the same slot,
            // so chained calls never get null.
            if (result.isInterface()) {
                return renderer(result, marker);
            }
            // A primitive result is read from a new one-element array, which gives 0, false or the
            // zero char, because a proxy that returns null for a primitive would throw; void and
            // object results give null.
            return result.isPrimitive() && result != void.class ? Array.get(Array.newInstance(result, 1), 0) : null;
        }));
    }
}
