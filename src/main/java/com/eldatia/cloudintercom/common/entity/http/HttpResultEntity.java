/*
 * Generic reply envelope; DefaultTransformer checks isSuccess, turns a failure into an
 * ApiException built from getErrorCode and getErrorMessage, and passes getResult on.
 */
package com.eldatia.cloudintercom.common.entity.http;

/**
 * 服务器返回的外层结构：success 表示成功与否，code 和 message 为服务器的状态码与信息，data 为数据
 */
public class HttpResultEntity<T> {

    private int code;
    private String message;
    private boolean success;
    private T data;

    public HttpResultEntity(int code, String message, boolean success, T data) {
        this.code = code;
        this.message = message;
        this.success = success;
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * These getters are named for errors but return the raw code and message whether or not
     * success is true.
     */
    public int getErrorCode() {
        return code;
    }

    public String getErrorMessage() {
        return message;
    }

    public T getResult() {
        return data;
    }
}
