/*
 * Runs one environment check on a worker thread. It gathers installed apps, current app, system,
 * network and environment data, signs a timestamp with the user credentials, encrypts the JSON
 * payload and posts it through a request queue. A ThreatReportTask is started on its own thread
 * sharing the same queue and handler. The reply goes to EnvironmentResponseListener or
 * EnvironmentErrorListener, which both hold this task and read its handler, callbackKey, context
 * and apps fields, so those must stay set until the reply arrives. Each outcome reaches the caller
 * as a Message whose Bundle maps callbackKey to a JSON string from buildResultMessage.
 */
package com.priderex.monitor.sdk.detect;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.priderex.monitor.sdk.monitor.NetworkInfoCollector;
import com.priderex.monitor.sdk.monitor.RsaEncryptor;
import com.priderex.monitor.sdk.monitor.SystemInfoCollector;
import com.priderex.monitor.sdk.monitor.SystemStateCollector;
import com.priderex.monitor.sdk.net.DataFormatException;
import com.priderex.monitor.sdk.net.NetworkDetectException;
import com.priderex.monitor.sdk.net.NoNetworkException;
import com.priderex.monitor.sdk.net.OfflineException;
import com.priderex.monitor.sdk.net.RequestQueue;
import com.priderex.monitor.sdk.net.ServerConnectionException;
import com.priderex.monitor.sdk.net.TimeoutException;
import com.priderex.monitor.sdk.net.request.HttpPostRequest;
import com.priderex.monitor.sdk.net.request.RequestQueueProvider;
import com.priderex.monitor.sdk.util.SignatureUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EnvironmentCheckTask implements Runnable {

    private String userId;
    private String userKey;
    /**
     * Receives every result Message; when null, results are dropped without notice.
     */
    Handler handler;
    Context context;
    /**
     * Bundle key under which buildResultMessage stores the result JSON text.
     */
    String callbackKey;
    /**
     * Filled during run and read later by EnvironmentResponseListener for the cheat-app check;
     * null until run collects it.
     */
    List<AppRecord> apps;
    /** The request address set on MonitorContext; null keeps the fixed one. */
    private String url;

    public EnvironmentCheckTask(String userId, String userKey, Context appContext, Handler handler, String key, String url) {
        this.url = url;
        this.handler = handler;
        this.userId = userId;
        this.userKey = userKey;
        this.context = appContext;
        this.callbackKey = key;
    }

    /**
     * A JSONException here leaves fields out rather than failing. A null data value, as the
     * response listener passes, makes org.json drop the "data" key.
     */
    static Message buildResultMessage(String key, int code, String msg, String data, int level, int flag) {
        Message msgResult = Message.obtain();

        Bundle b = new Bundle();

        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("code", code);
            jsonData.put("message", msg);
            jsonData.put("data", data);
            jsonData.put("level", level);
            jsonData.put("flag", flag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        b.putString(key, jsonData.toString());

        msgResult.setData(b);

        return msgResult;
    }

    /**
     * Maps the throwable type to a result code: offline or no network gives -2000, network detect
     * -2004, data format -2002, server connection -2003, timeout -2001, anything else -2005.
     */
    final void handleException(Throwable throwable) {
        int code = -2000;
        String msg = "";
        new StringBuilder("Exception.").append(throwable.getCause()).append(throwable.getMessage());
        String rawMsg = throwable.getMessage();
        if (throwable instanceof OfflineException || throwable instanceof NoNetworkException) {
            msg = "未连接网络，检测失败";
        } else if (throwable instanceof NetworkDetectException) {
            code = -2004;
            msg = "未连接网络，检测失败";
        } else if (throwable instanceof DataFormatException) {
            code = -2002;
            msg = "数据格式错误";
        } else if (throwable instanceof ServerConnectionException) {
            code = -2003;
            msg = "服务器连接异常";
        } else if (throwable instanceof TimeoutException) {
            code = -2001;
            msg = "网络超时";
        } else {
            code = -2005;
            msg = "服务器连接异常";
        }

        if (handler != null) {
            handler.sendMessage(buildResultMessage(callbackKey, code, msg, "", 0, 0));
        }
    }

    @Override
    public final void run() {

        // One queue per run, shared with the ThreatReportTask started below.
        RequestQueue requestQueue = RequestQueueProvider.newRequestQueue(context);
        try {

            Date d1 = new Date();
            new StringBuilder("collect params start ").append(d1.toString());
            // The same timestamp goes into the signed text and the payload, so the two must match.
            long timestamp = System.currentTimeMillis();

            // app列表
            InstalledAppCollector installedAppCollector = new InstalledAppCollector(context);
            apps = installedAppCollector.collectInstalledApps();

            JSONArray appListParam = InstalledAppCollector.toJsonArray(apps);

            // 当前应用信息
            SystemInfoCollector systemInfoCollector = new SystemInfoCollector();
            JSONObject currentAppInfo = systemInfoCollector.collect(context);

            //系统信息
            SystemStateCollector systemStateCollector = new SystemStateCollector();
            JSONObject systemInfo = systemStateCollector.collect(context);

            // 网络信息
            NetworkInfoCollector networkInfoCollector = new NetworkInfoCollector();
            JSONObject networkInfo = networkInfoCollector.collect(context);

            // 环境检测
            EnvironmentChecker environmentChecker = new EnvironmentChecker();
            JSONObject environmentalInfo = environmentChecker.collectEnvironmentInfo();

            //异步任务
            new Thread(new ThreatReportTask(userId, userKey, requestQueue, context, handler)).start();

            JSONObject params = new JSONObject();

            StringBuilder signParam = new StringBuilder();
            // The signed text has the form timestamp=<ms>&userId=<id>&userKey=<key>; userKey is
            // signed but never put in the payload.
            signParam.append("timestamp=").append(timestamp)
                    .append("&userId=").append(userId)
                    .append("&userKey=").append(userKey);

            String signature = SignatureUtil.sign(signParam.toString());

            params.put("signature", signature);
            params.put("timestamp", String.valueOf(timestamp));
            params.put("userId", userId);
            params.put("type", "Android");
            params.put("appList", appListParam);
            params.put("currentAppInfo", currentAppInfo);
            params.put("systemInfo", systemInfo);
            params.put("networkInfo", networkInfo);
            params.put("environmentalInfo", environmentalInfo);

            // Failures while encrypting or building the request go through handleException, so the
            // caller still gets a coded Message.
            try {
                Map paramMap = new HashMap<String, String>();
                // Only the encrypted text of the whole JSON is sent, in the single form field
                // data.
                paramMap.put("data", RsaEncryptor.encrypt(params.toString(),
                        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCjYv2U5RAI1rly8q0c6z915zljXRj60feY3FmUQM5Vz+gAN6kDhtFUumUYMZ3UHX3OSYu2tvkLGBOu274AQJ9OBy7Ug9unCszI5TsgN7p/RR15R3sWjvCJFQ6IMNZzWmhrF1dqB5tYGGYNF55Ily02RFtoehA0mdJdrPI20ezYqQIDAQAB"));
                // A null url falls back to the fixed address. Both listeners receive this task so
                // they can reach its handler and apps.
                HttpPostRequest httpPostRequest = new HttpPostRequest(userId, userKey,
                        url != null ? url : "https://secapp.example/appbase/threatPerception/environmentalSafetyInspection",paramMap,
                        new EnvironmentResponseListener(this),
                        new EnvironmentErrorListener(this)
                );
                // prepare is called before the request is queued.
                httpPostRequest.prepare();
                requestQueue.add(httpPostRequest);
            } catch (Exception e) {
                e.printStackTrace();
                handleException(e);
            }
        } catch (Throwable t) {
            // Any failure while collecting data reports code -2003 with the throwable's message,
            // or "unknow error" when it has none.
            if (handler != null) {
                String msg = "unknow error";
                if (!TextUtils.isEmpty(t.getMessage())) {
                    msg = t.getMessage();
                }
                handler.sendMessage(buildResultMessage(callbackKey, -2003, msg, "", 0, 0));
            }
        }

    }
}
