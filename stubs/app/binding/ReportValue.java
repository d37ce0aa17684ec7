/*
 * Holds the eight constructor values unchecked and unchanged, for reading later.
 */
package app.binding;

/**
 * Stand-in for Firebase Crashlytics (crash reporting), which cannot be had here: the crash report
 * value that app.binding.BindingHolder builds and reads back.
 */
public final class ReportValue extends Report {
    public final String sdkVersion;
    public final String gmpAppId;
    public final Integer platform;
    public final String installationUuid;
    public final String buildVersion;
    public final String displayVersion;
    public final Session session;
    public final Payload payload;

    public ReportValue(String sdkVersion, String gmpAppId, Integer platform, String installationUuid,
                       String buildVersion, String displayVersion, Session session, Payload payload) {
        this.sdkVersion = sdkVersion;
        this.gmpAppId = gmpAppId;
        this.platform = platform;
        this.installationUuid = installationUuid;
        this.buildVersion = buildVersion;
        this.displayVersion = displayVersion;
        this.session = session;
        this.payload = payload;
    }
}
