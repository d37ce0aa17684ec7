package transcode;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) builder of its gateway requests (of the given
 * kind).
 */
public class ConfigFactory {
    public final int kind;

    public ConfigFactory(int kind) {
        this.kind = kind;
    }
}
