package com.priderex.monitor.sdk.net;

/**
 * Why a request to the risk server produced no usable answer; the subclasses tell the cause apart and the
 * {@link ErrorCallback} receives one of them.
 */
public class ResponseError extends Exception {

    public ResponseError(String message) {
        super(message);
    }

    /**
     * For subclasses that wrap the underlying exception, such as an IOException.
     */
    public ResponseError(String message, Throwable cause) {
        super(message, cause);
    }
}
