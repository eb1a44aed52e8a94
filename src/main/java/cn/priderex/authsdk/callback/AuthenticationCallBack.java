package cn.priderex.authsdk.callback;

/**
 * Outcome of a whole real-name authentication run.
 */
public interface AuthenticationCallBack {
    void onAuthenticationSuccessful();

    /**
     * code is the liveness result code, the server's code or an HTTP/HttpClient status; message
     * can be shown to the user.
     */
    void onAuthenticationFailed(int code, String message);
}
