package app.media;

/**
 * Marks the object a LocationPermissionHelper hands each location fix to (its locationListener field).
 */
public interface LocationUpdateListener {
}
