// Stands in for com.blackflagbin.common (the Java MVP framework): a failed result, with the server's code and message.
package com.blackflagbin.common.http;

import com.blackflagbin.common.base.IApiException;

public class ApiException extends RuntimeException implements IApiException {
    private final int mResultCode;

    public ApiException(int resultCode, String msg) {
        super(msg);
        mResultCode = resultCode;
    }

    @Override
    public int getResultCode() {
        return mResultCode;
    }
}
