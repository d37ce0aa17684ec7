package checkoutapi;

import java.util.concurrent.ExecutorService;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) payment status request of an order, sent on the given executor.
 */
public class StatusRequest {
    public final ExecutorService executor;

    public StatusRequest(ExecutorService executor) {
        this.executor = executor;
    }
}
