package app.header;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) callback of its checkout header, run once the
 * header is ready (its logo loaded or given up).
 */
public interface HeaderCallback {
    void dispatch();
}
