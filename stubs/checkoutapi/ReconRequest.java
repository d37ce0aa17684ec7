package checkoutapi;

import java.util.concurrent.ExecutorService;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) status ("recon") request of an order, sent on the given executor.
 */
public class ReconRequest {
    public final ExecutorService executor;

    public ReconRequest(ExecutorService executor) {
        this.executor = executor;
    }
}
