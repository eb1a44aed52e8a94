package cn.priderex.authsdk.http;

/**
 * Result of HttpClient.sendRequest, delivered on the main thread. httpStatus is the HTTP status, or
 * one of HttpClient's negative codes when no usable answer came back.
 */
public interface HttpCallback {
    void onHttpRequestSuccess(BaseRequest request, int httpStatus);

    /**
     * Also called when building or parsing failed, so the request's code and message need not
     * reflect any server answer.
     */
    void onHttpRequestError(BaseRequest request, int httpStatus);
}
