package com.priderex.monitor.sdk.net;

/**
 * The device has a network but it is not connected (still connecting, suspended or disconnected), so the request was not sent.
 */
public class OfflineException extends ResponseError {

    /**
     * The message names the network's type and its NetworkInfo state.
     */
    public OfflineException(String message) {
        super(message);
    }
}
