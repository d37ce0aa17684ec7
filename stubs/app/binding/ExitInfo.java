/*
 * Holds the eight values given to its constructor; any of them may be null.
 */
package app.binding;

/**
 * Stand-in for Firebase Crashlytics (crash reporting), which cannot be had here: a report's record
 * of how the app's process last ended, as app.binding.BindingHolder builds it.
 */
public final class ExitInfo {
    public final Integer pid;
    public final String processName;
    public final Integer reasonCode;
    public final Integer importance;
    public final Long pss;
    public final Long rss;
    public final Long timestamp;
    public final String traceFile;

    public ExitInfo(Integer pid, String processName, Integer reasonCode, Integer importance, Long pss, Long rss,
                    Long timestamp, String traceFile) {
        this.pid = pid;
        this.processName = processName;
        this.reasonCode = reasonCode;
        this.importance = importance;
        this.pss = pss;
        this.rss = rss;
        this.timestamp = timestamp;
        this.traceFile = traceFile;
    }
}
