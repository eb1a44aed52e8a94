package com.priderex.monitor.sdk.net;

/**
 * The connection to the risk server or the wait for its answer timed out.
 */
public class TimeoutException extends ResponseError {

    /**
     * Wraps the SocketTimeoutException from either the 10 s connect or the 20 s read timeout.
     */
    public TimeoutException(String message, Throwable cause) {
        super(message, cause);
    }
}
