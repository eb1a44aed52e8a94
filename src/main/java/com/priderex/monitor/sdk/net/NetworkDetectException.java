package com.priderex.monitor.sdk.net;

/**
 * The request could not get through the network: the host name does not resolve, or the connection broke on the way.
 */
public class NetworkDetectException extends ResponseError {

    /**
     * Wraps any IOException that is neither a timeout nor a ConnectException.
     */
    public NetworkDetectException(String message, Throwable cause) {
        super(message, cause);
    }
}
