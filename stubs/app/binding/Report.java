package app.binding;

/**
 * Stand-in for Firebase Crashlytics (crash reporting), which cannot be had here: a crash report,
 * whose one kind is ReportValue.
 */
public abstract class Report {
}
