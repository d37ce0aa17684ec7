package scheduling;

import java.util.HashMap;

/**
 * Stand-in for an internal builder of the libraries: kind 18 collects the scheduling configuration
 * of datatransport (the clock and the values per priority).
 */
public final class SchedulerConfigValues {
    public final int kind;
    public Object clock;
    public Object values = new HashMap<>();

    public SchedulerConfigValues(int kind) {
        this.kind = kind;
    }
}
