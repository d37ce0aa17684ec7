package com.cashfree.pg.network;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) network-state listener, asked before its requests.
 */
public interface ConnectivityChecker {
    boolean isNetworkConnected();
}
