/*
 * Uploads the caller's running-state JSON together with current app, system and network data. run
 * signs timestamp, userId and userKey, wraps everything in one JSON payload, encrypts it into the
 * data form field and posts it to a fixed address through a new request queue. Replies go to
 * RunningInfoResponseListener and RunningInfoErrorListener, which pass nothing back to the caller.
 * Any exception stops the upload without a report.
 */
package com.priderex.monitor.sdk.detect;

import android.content.Context;

import com.priderex.monitor.sdk.monitor.NetworkInfoCollector;
import com.priderex.monitor.sdk.monitor.RsaEncryptor;
import com.priderex.monitor.sdk.monitor.SystemInfoCollector;
import com.priderex.monitor.sdk.monitor.SystemStateCollector;
import com.priderex.monitor.sdk.net.RequestQueue;
import com.priderex.monitor.sdk.net.request.HttpPostRequest;
import com.priderex.monitor.sdk.net.request.RequestQueueProvider;
import com.priderex.monitor.sdk.util.SignatureUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 运行状态信息上报
 */
public final class RunningInfoUploader implements Runnable {

    private String userId;
    private String userKey;
    /**
     * Caller-supplied state, sent unchanged under runState.
     */
    private JSONObject runState;
    private Context context = null;

    public RunningInfoUploader(String userId, String userKey, JSONObject runState, Context context) {
        this.userId = userId;
        this.userKey = userKey;
        this.runState = runState;
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            //当前应用信息
            SystemInfoCollector systemInfoCollector = new SystemInfoCollector();
            JSONObject currentAppInfo = systemInfoCollector.collect(context);
            //系统信息
            SystemStateCollector systemStateCollector = new SystemStateCollector();
            JSONObject systemInfo = systemStateCollector.collect(context);
            // 网络信息
            NetworkInfoCollector networkInfoCollector = new NetworkInfoCollector();
            JSONObject networkInfo = networkInfoCollector.collect(context);

            JSONObject requestParam = new JSONObject();

            // 时间戳
            long timestamp = System.currentTimeMillis();

            StringBuilder signParam = new StringBuilder();
            // Same signed form as the environment check: timestamp=<ms>&userId=<id>&userKey=<key>;
            // userKey is not sent in the payload.
            signParam.append("timestamp=").append(timestamp)
                    .append("&userId=").append(userId)
                    .append("&userKey=").append(userKey);

            String signature = SignatureUtil.sign(signParam.toString());

            requestParam.put("signature", signature);
            requestParam.put("timestamp", String.valueOf(timestamp));
            requestParam.put("userId", userId);
            requestParam.put("type", "Android");
            requestParam.put("runState", runState);
            requestParam.put("currentAppInfo", currentAppInfo);
            requestParam.put("systemInfo", systemInfo);
            requestParam.put("networkInfo", networkInfo);

            Map<String,String> paramMap = new HashMap<String, String>();
            // Only the encrypted text of the whole JSON is sent, as the single form field data.
            paramMap.put("data", RsaEncryptor.encrypt(requestParam.toString(),
                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCjYv2U5RAI1rly8q0c6z915zljXRj60feY3FmUQM5Vz+gAN6kDhtFUumUYMZ3UHX3OSYu2tvkLGBOu274AQJ9OBy7Ug9unCszI5TsgN7p/RR15R3sWjvCJFQ6IMNZzWmhrF1dqB5tYGGYNF55Ily02RFtoehA0mdJdrPI20ezYqQIDAQAB").toString());
            // Unlike EnvironmentCheckTask, this request is built without userId and userKey, and
            // it always uses the fixed address.
            HttpPostRequest httpPostRequest = new HttpPostRequest("https://secapp.example/appbase/threatPerception/programRunningInfo",
                    paramMap, new RunningInfoResponseListener(), new RunningInfoErrorListener());
            RequestQueue requestQueue = RequestQueueProvider.newRequestQueue(context);
            // prepare is called before the request is queued on a queue created for this run.
            httpPostRequest.prepare();
            requestQueue.add(httpPostRequest);
        } catch (JSONException e) {
            // A JSON error while building the payload ends the run before any request is made.
            e.getStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
