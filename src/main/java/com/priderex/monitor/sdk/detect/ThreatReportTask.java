package com.priderex.monitor.sdk.detect;

import android.content.Context;
import android.os.Handler;

import com.priderex.monitor.sdk.monitor.RsaEncryptor;
import com.priderex.monitor.sdk.net.RequestQueue;
import com.priderex.monitor.sdk.net.request.HttpPostRequest;
import com.priderex.monitor.sdk.util.SignatureUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Part of the risk check, run beside it: reports this app's own record (package, name, version, certificate
 * fingerprint, system or not) to the risk server's threatReport address, RSA-encrypted and signed like the check
 * itself. The answer is not used, so nothing goes to the handler.
 */
public final class ThreatReportTask implements Runnable {

    private final String userId;
    private final String userKey;
    private final RequestQueue requestQueue;
    private final Context context;

    /**
     * The handler is accepted but not kept, so the task never reports back.
     */
    public ThreatReportTask(String userId, String userKey, RequestQueue requestQueue, Context context, Handler handler) {
        this.userId = userId;
        this.userKey = userKey;
        this.requestQueue = requestQueue;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            long timestamp = System.currentTimeMillis();
            JSONObject params = new JSONObject();
            // The signed text is timestamp, userId and userKey in exactly this order and format.
            // userKey is only signed and never placed in the JSON.
            params.put("signature", SignatureUtil.sign("timestamp=" + timestamp + "&userId=" + userId + "&userKey=" + userKey));
            // This is the same value that was signed, sent as text, so the server can rebuild the
            // signed string.
            params.put("timestamp", String.valueOf(timestamp));
            params.put("userId", userId);
            params.put("type", "Android");
            params.put("appInfo", new InstalledAppCollector(context).getAppInfo(context.getPackageName()));
            Map<String, String> paramMap = new HashMap<String, String>();
            // The whole JSON is encrypted and sent as the single form field data.
            paramMap.put("data", RsaEncryptor.encrypt(params.toString(), RsaEncryptor.SERVER_PUBLIC_KEY));
            HttpPostRequest request = new HttpPostRequest(userId, userKey,
                    "https://secapp.example/appbase/threatPerception/threatReport", paramMap,
                    result -> { }, error -> { });
            request.prepare();
            requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
