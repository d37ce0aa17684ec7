package common;

/**
 * Stand-in for Firebase Crashlytics' source of this installation's id.
 */
public interface InstallationIdProvider {
}
