package com.eldatia.cloudintercomlibrary.entity;

/**
 * Envelope of every UserService reply: success flag, code and message, with the payload in data.
 */
public class HttpResult<T> {

    public int code;
    public String message;
    public boolean success;
    /**
     * Null when the reply has no payload; DefaultTransformer then emits NO_DATA in its place.
     */
    public T data;

}
