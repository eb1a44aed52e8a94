package com.priderex.monitor.sdk.net;

/**
 * Receives why a request to the risk server failed, on the request's thread.
 */
public interface ErrorCallback {

    /**
     * Called at most once per request, and never together with SuccessCallback.
     */
    void onErrorResponse(ResponseError error);
}
