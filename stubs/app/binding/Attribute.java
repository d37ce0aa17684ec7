package app.binding;

/**
 * Stand-in for Firebase Crashlytics (crash reporting), which cannot be had here: its report model's
 * custom attribute (a key and a value), whose one kind is CustomAttribute.
 */
public abstract class Attribute {
}
