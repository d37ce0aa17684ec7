package work;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for play-services-cloud-messaging's internal registry of the requests awaiting an answer
 * (Rpc), by id, as the app's merged copy names it.
 */
public final class TimeoutRegistry {
    public final Map<String, Object> pending = new HashMap<>();
}
