package com.priderex.monitor.sdk.net;

/**
 * Receives the risk server's answer to a request, as an {@link org.json.JSONObject}, on the request's thread.
 */
public interface SuccessCallback {

    /**
     * Called only when the answer parsed as a JSON object, so result is never null.
     */
    void onResponse(Object result);
}
