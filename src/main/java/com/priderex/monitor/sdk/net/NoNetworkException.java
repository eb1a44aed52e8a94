package com.priderex.monitor.sdk.net;

/**
 * The device has no active network (ConnectivityManager), so the request was not sent.
 */
public class NoNetworkException extends ResponseError {

    /**
     * Thrown before any connection is opened, when getActiveNetworkInfo returns null.
     */
    public NoNetworkException(String message) {
        super(message);
    }
}
