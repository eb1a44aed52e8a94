/*
 * Sends one form POST and turns every outcome into either a JSON object or one of the
 * ResponseError subclasses. The constructors only store the request; prepare() fills the header
 * map, and execute() later copies that map onto the connection, so prepare() has to run before
 * execute() for a signed request to carry its headers. RequestQueue.add calls execute() and then
 * exactly one of deliverResponse or deliverError on its own thread; it never calls prepare()
 * itself, so the caller must call it before adding the request.
 */
package com.priderex.monitor.sdk.net.request;

import cn.priderex.authsdk.util.SDKConfig;

import com.priderex.monitor.sdk.net.DataFormatException;
import com.priderex.monitor.sdk.net.ErrorCallback;
import com.priderex.monitor.sdk.net.NetworkDetectException;
import com.priderex.monitor.sdk.net.ResponseError;
import com.priderex.monitor.sdk.net.ServerConnectionException;
import com.priderex.monitor.sdk.net.SuccessCallback;
import com.priderex.monitor.sdk.net.TimeoutException;
import com.priderex.monitor.sdk.util.SignatureUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One POST to the risk server: the params go form-encoded (UTF-8) and the answer must be a JSON object. Made with
 * the caller's userId and userKey, {@link #prepare()} adds the headers userId, timestamp and signature (SHA-256 of
 * "timestamp=..&userId=..&userKey=..", as the callers sign their bodies), which the server can read even though the
 * body's "data" is RSA ciphertext. When the system property server.url is set, it replaces the address's scheme,
 * host and port and the path is kept (the SDK's SDKConfig.serverUrl).
 */
public class HttpPostRequest {

    /**
     * Used both to encode the body and to decode the answer, whatever charset the server declares.
     */
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * Exceeding either limit raises SocketTimeoutException, which execute() reports as
     * TimeoutException: 10 s to connect, then 20 s of silence while reading.
     */
    private static final int CONNECT_TIMEOUT_MS = 10000, READ_TIMEOUT_MS = 20000;

    /**
     * userId and userKey are null when the unsigned constructor was used; url holds the address as
     * already resolved at construction.
     */
    private final String userId, userKey, url;
    private final boolean signed;
    private final Map<String, String> params;
    private final SuccessCallback success;
    private final ErrorCallback error;
    /**
     * Empty until prepare() runs; a LinkedHashMap keeps the headers in the order they were put.
     */
    private final Map<String, String> headers = new LinkedHashMap<String, String>();

    public HttpPostRequest(String userId, String userKey, String url, Map<String, String> params,
                           SuccessCallback success, ErrorCallback error) {
        // The signed form: prepare() will add userId, timestamp and signature.
        this(userId, userKey, true, url, params, success, error);
    }

    public HttpPostRequest(String url, Map<String, String> params, SuccessCallback success, ErrorCallback error) {
        // The unsigned form: prepare() adds nothing, and only Content-Type is sent.
        this(null, null, false, url, params, success, error);
    }

    private HttpPostRequest(String userId, String userKey, boolean signed, String url, Map<String, String> params,
                            SuccessCallback success, ErrorCallback error) {
        this.userId = userId;
        this.userKey = userKey;
        this.signed = signed;
        // Resolved once here; execute() uses the stored address, so a later change to the property
        // does not reach this request.
        this.url = SDKConfig.serverUrl(url);
        this.params = params;
        this.success = success;
        this.error = error;
    }

    /** Sets the headers of a signed request: userId, timestamp and signature. */
    public void prepare() {
        if (signed) {
            // Milliseconds since the epoch. The same string goes into the header and into the
            // signed text, so the server can rebuild the text from the headers and its own copy of
            // the key.
            String timestamp = String.valueOf(System.currentTimeMillis());
            // With a null userId the header is left out, but the signed text still contains
            // "userId=null", because Java string concatenation writes a null as "null".
            if (userId != null) {
                headers.put("userId", userId);
            }
            headers.put("timestamp", timestamp);
            // Calling prepare() again replaces all three values with a fresh timestamp rather than
            // adding duplicates.
            headers.put("signature", SignatureUtil.sign("timestamp=" + timestamp + "&userId=" + userId + "&userKey=" + userKey));
        }
    }

    /** Sends the request and reads the answer; called by the {@link com.priderex.monitor.sdk.net.RequestQueue}. */
    public JSONObject execute() throws ResponseError {
        HttpURLConnection conn = null;
        try {
            // The body is built before the connection opens, so a failed encoding costs no network
            // traffic; its IOException ends up as NetworkDetectException.
            byte[] body = formBody();
            // A malformed address throws MalformedURLException, an IOException, which also becomes
            // NetworkDetectException.
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
            conn.setReadTimeout(READ_TIMEOUT_MS);
            conn.setRequestMethod("POST");
            conn.setUseCaches(false);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            for (Map.Entry<String, String> h : headers.entrySet()) {
                conn.setRequestProperty(h.getKey(), h.getValue());
            }
            // This sends an exact Content-Length without buffering the body, and it must be set
            // before getOutputStream().
            conn.setFixedLengthStreamingMode(body.length);
            OutputStream out = conn.getOutputStream();
            try {
                out.write(body);
            } finally {
                out.close();
            }
            // Returns -1 when the reply is not valid HTTP, which fails the range check below in
            // the same way as a 404 or a 500.
            int status = conn.getResponseCode();
            if (status < 200 || status > 299) {
                throw new ServerConnectionException("HTTP " + status + " from " + url);
            }
            // Read only for 2xx statuses; an error body is never read.
            String text = new String(readAll(conn.getInputStream()), UTF_8);
            try {
                // Only a JSON object passes. Empty text, "[1]" or an HTML page throw
                // JSONException, and the whole text goes into the error message.
                return new JSONObject(text);
            } catch (JSONException e) {
                throw new DataFormatException("not a JSON object: " + text, e);
            }
        } catch (SocketTimeoutException e) {
            throw new TimeoutException("timed out: " + url, e);
        } catch (ConnectException e) {
            throw new ServerConnectionException("cannot connect to " + url, e);
        } catch (IOException e) {
            // Covers an unknown host, a connection reset and any other I/O failure not caught
            // above.
            throw new NetworkDetectException("network failure: " + url, e);
        } finally {
            // Runs on every path, success or failure, so no connection is left open.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Called on the queue's thread; with no success callback the answer is dropped silently.
     */
    public void deliverResponse(JSONObject answer) {
        if (success != null) {
            success.onResponse(answer);
        }
    }

    /**
     * With no error callback the failure goes unreported.
     */
    public void deliverError(ResponseError e) {
        if (error != null) {
            error.onErrorResponse(e);
        }
    }

    private byte[] formBody() throws IOException {
        StringBuilder sb = new StringBuilder();
        // With null or empty params the body is zero bytes.
        if (params != null) {
            // Pairs appear in the map's own iteration order.
            for (Map.Entry<String, String> p : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // Example: {"a":"x y","b":"é"} becomes "a=x+y&b=%C3%A9"; URLEncoder writes a space
                // as '+'. A null value is sent as "b=".
                sb.append(URLEncoder.encode(p.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(p.getValue() == null ? "" : p.getValue(), "UTF-8"));
            }
        }
        return sb.toString().getBytes(UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // read() with a non-empty buffer blocks until data arrives and returns -1 only at end
            // of stream, so the loop ends there.
            for (int n; (n = in.read(buf)) > 0; ) {
                b.write(buf, 0, n);
            }
            return b.toByteArray();
        } finally {
            // The stream is closed even when a read fails.
            in.close();
        }
    }
}
