package com.cashfree.pg.network;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) request-result listener; ResponseHandler implements it.
 */
public interface RequestResultListener {
    void onStart();

    void onResponse(byte[] response);

    void onError(byte[] response);

    void onErrorAfterRetry();

    void onNetworkNotConnected();

    void onRequestCancelled();

    void onFinish();
}
