package configstore;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) store of its checkout configuration.
 */
public class ConfigStore {
}
