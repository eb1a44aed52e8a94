package com.priderex.monitor.sdk.net;

/**
 * The risk server refused the connection or answered with an HTTP status outside 2xx.
 */
public class ServerConnectionException extends ResponseError {

    /**
     * Without a cause: used for an HTTP status outside 2xx, named in the message.
     */
    public ServerConnectionException(String message) {
        super(message);
    }

    public ServerConnectionException(String message, Throwable cause) {
        super(message, cause);
    }
}
