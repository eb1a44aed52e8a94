/*
 * Sends each BaseRequest asynchronously and reports it through one HttpCallback. sendRequest has
 * the request build its params, turns them into a signed POST and queues it on an OkHttpClient
 * shared by every instance. OkHttp answers on its own thread, so deliver posts each outcome to the
 * main looper. Build or parse errors and failed connections arrive as the negative STATUS codes,
 * and non-200 answers arrive as their HTTP status; only a parsed 200 answer reaches
 * onHttpRequestSuccess.
 */
package cn.priderex.authsdk.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import cn.priderex.authsdk.PriderexAuthSDK;
import cn.priderex.authsdk.util.MELog;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;

/**
 * Posts a request's JSON "data" to its URL and reports back on the main thread. The other params
 * (x-hmac-auth-date) go as headers, with the app id and an HMAC-SHA256 signature of date and data
 * made with the app key.
 */
public class HttpClient {
    /** No answer: the connection failed. */
    public static final int STATUS_NETWORK_ERROR = -1;
    /** An HTTP 200 answer that is not the expected JSON. */
    public static final int STATUS_BAD_RESPONSE = -2;

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Shared by all instances; client() creates it on first use.
     */
    private static OkHttpClient okHttpClient;

    private final HttpCallback callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public HttpClient(Context context, HttpCallback callback) {
        this.callback = callback;
    }

    /**
     * Synchronized so that two threads making their first call at the same time cannot both build
     * a client.
     */
    private static synchronized OkHttpClient client() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return okHttpClient;
    }

    public void sendRequest(final BaseRequest request) {
        try {
            // A JSONException here reports STATUS_BAD_RESPONSE through the error callback, and
            // nothing is sent.
            request.buildParams();
        } catch (JSONException e) {
            MELog.e("HttpClient", "buildParams: " + e.getMessage());
            deliver(request, STATUS_BAD_RESPONSE, false);
            return;
        }
        String data = request.getParams().get("data");
        // With no data the body is empty, and the signature covers the date and a newline only.
        if (data == null) {
            data = "";
        }
        Request.Builder builder = new Request.Builder().url(request.getUrl()).post(RequestBody.create(JSON, data));
        String date = "";
        // Every param except data becomes a header. The date is kept for signing, so date "D" and
        // data {"a":1} sign the text D, a newline, then {"a":1}.
        for (Map.Entry<String, String> param : request.getParams().entrySet()) {
            if (!"data".equals(param.getKey())) {
                builder.header(param.getKey(), param.getValue());
            }
            if ("x-hmac-auth-date".equals(param.getKey())) {
                date = param.getValue();
            }
        }
        // header() replaces any earlier header of the same name, so these two always carry the
        // SDK's values.
        builder.header("x-hmac-auth-appid", PriderexAuthSDK.getAppId());
        builder.header("x-hmac-auth-signature", sign(date + "\n" + data));
        client().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MELog.e("HttpClient", request.getUrl() + ": " + e.getMessage());
                deliver(request, STATUS_NETWORK_ERROR, false);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = response.code();
                // The body is read in full before close() releases the connection.
                String text = response.body() == null ? "" : response.body().string();
                response.close();
                // A non-200 status goes to the error callback as is, and parseResponse never runs
                // for it.
                if (code != HttpURLConnection.HTTP_OK) {
                    deliver(request, code, false);
                    return;
                }
                request.setResponse(text);
                try {
                    request.parseResponse();
                } catch (JSONException e) {
                    MELog.e("HttpClient", "parseResponse: " + e.getMessage());
                    deliver(request, STATUS_BAD_RESPONSE, false);
                    return;
                }
                // A success means only HTTP 200 with parsable JSON. The server's own verdict is
                // still in request.getCode().
                deliver(request, code, true);
            }
        });
    }

    private void deliver(final BaseRequest request, final int status, final boolean success) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onHttpRequestSuccess(request, status);
                } else {
                    callback.onHttpRequestError(request, status);
                }
            }
        });
    }

    /**
     * Any exception gives an empty signature, and the request is still sent.
     */
    private static String sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(("" + PriderexAuthSDK.getAppKey()).getBytes(Charset.forName("UTF-8")), "HmacSHA256"));
            // NO_WRAP keeps line breaks out of the header value.
            return Base64.encodeToString(mac.doFinal(text.getBytes(Charset.forName("UTF-8"))), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The text shown for a status that is not 200.
     */
    public String getErrorMessage(int httpStatus) {
        // Any other status shows its number, so 503 appears in the text as (503).
        switch (httpStatus) {
            case STATUS_NETWORK_ERROR:
                return "网络连接失败，请检查网络";
            case STATUS_BAD_RESPONSE:
                return "服务器返回数据异常";
            default:
                return "服务器错误（" + httpStatus + "）";
        }
    }
}
