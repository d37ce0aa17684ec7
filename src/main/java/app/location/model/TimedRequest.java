/*
 * Immutable holder that ties a time in milliseconds to a FrameConfig, a RequestTarget and a
 * RequestCallback; the constructor stores each argument unchanged.
 */
package app.location.model;

import requests.RequestCallback;

import targets.RequestTarget;

public final class TimedRequest {
    public final long timeMillis;

    public final FrameConfig config;
    public final RequestTarget target;
    public final RequestCallback callback;

    public TimedRequest(long timeMillis, FrameConfig config, RequestTarget target, RequestCallback callback) {
        this.timeMillis = timeMillis;
        this.config = config;
        this.target = target;
        this.callback = callback;
    }
}
