/*
 * Unchecked, so DefaultTransformer's map step can throw it, and subscribers get the server's code
 * and message in onError.
 */
package com.eldatia.cloudintercomlibrary.http;

/**
 * 服务器返回失败结果时抛出的异常，携带服务器的错误码和错误信息
 */
public class ApiException extends RuntimeException {

    private int mResultCode;

    public ApiException(int resultCode, String message) {
        super(message);
        mResultCode = resultCode;
    }

    public int getResultCode() {
        return mResultCode;
    }
}
