package app.media;

/**
 * Marks the object a LocationPermissionHelper hands each location fix to (its rationale field).
 */
public interface LocationUpdateListener {
}
