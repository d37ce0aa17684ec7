package app.binding;

/**
 * Stand-in for Firebase Crashlytics (crash reporting), which cannot be had here: the immutable list
 * of files a report's FilesPayload carries.
 */
public abstract class FileList {
}
