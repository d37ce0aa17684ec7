package recon;

import app.network.ResponseHandler;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) callback of a status ("recon") request: the
 * gateway's answer on the order (a kind 9 ResponseHandler), or none.
 */
public interface ReconCallback {
    void dispatchResult(ResponseHandler transactionResponse);

    void notifyCancelled();
}
