package common;

import java.util.UUID;

/**
 * Stand-in for Firebase Crashlytics' store of this installation's id: one random id per store.
 */
public class InstallationIdStore implements InstallationIdProvider {
    /**
     * The id is held only in memory, so it changes with each store and launch, unlike Crashlytics,
     * which keeps it.
     */
    private final String installationId = UUID.randomUUID().toString();

    public String getInstallationId() {
        return installationId;
    }
}
