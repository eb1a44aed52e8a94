package com.priderex.monitor.sdk.net;

/**
 * The risk server's answer is not a JSON object.
 */
public class DataFormatException extends ResponseError {

    /**
     * The cause is the JSONException, and the message carries the whole answer text.
     */
    public DataFormatException(String message, Throwable cause) {
        super(message, cause);
    }
}
