package cn.priderex.authsdk.http;

import java.util.HashMap;

import org.json.JSONException;

/**
 * One call to the recognition server. HttpClient calls buildParams, posts the "data" param as the
 * body (the other params go as headers) to getUrl, hands the answer text to parseResponse, and
 * reports the request back through HttpCallback.
 */
public abstract class BaseRequest {
    /** What is sent: "data" (the JSON text) and "x-hmac-auth-date". */
    protected HashMap<String, String> params = new HashMap<>();
    /**
     * Set when the request object is made, not when it is sent.
     */
    protected long timestamp = System.currentTimeMillis();
    /** The JSON text of the request; the requests of the /api family call it requestData, the others body. */
    protected String requestData;
    protected String body;
    /** The server's answer as text, set before parseResponse runs. */
    protected String response;
    /** The server's status; 0 is success. */
    protected int status;
    /**
     * The server's text that goes with status, read by parseResponse.
     */
    protected String message;

    /**
     * Fills params. A JSONException here makes HttpClient report STATUS_BAD_RESPONSE without
     * sending anything.
     */
    public abstract void buildParams() throws JSONException;

    /**
     * Runs on OkHttp's thread, and only for an HTTP 200 answer. A JSONException makes the request
     * an error with STATUS_BAD_RESPONSE.
     */
    public abstract void parseResponse() throws JSONException;

    public abstract String getUrl();

    public HashMap<String, String> getParams() {
        return params;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    /**
     * The status parseResponse read; 0 means the server accepted the request.
     */
    public int getCode() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
