package support;

/**
 * Stand-in for Firebase Crashlytics' settings request of the app (its Google app id and versions),
 * as the app's code names it.
 */
public class ClientSettings {
}
