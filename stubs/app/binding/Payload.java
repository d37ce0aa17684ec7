package app.binding;

/**
 * Stand-in for Firebase Crashlytics (crash reporting), which cannot be had here: its report model's
 * files payload, whose one kind is FilesPayload.
 */
public abstract class Payload {
}
