package com.priderex.monitor.sdk.monitor;

import android.content.Context;
import android.content.SharedPreferences;

import com.priderex.monitor.sdk.net.request.HttpPostRequest;
import com.priderex.monitor.sdk.net.request.RequestQueueProvider;
import com.priderex.monitor.sdk.util.SignatureUtil;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The SDK's crash log: as the default uncaught-exception handler it keeps the stack trace of the crash in the app's
 * SharedPreferences (then lets the previous handler end the app), and {@link #reportCrashLog()} sends a kept trace
 * to the risk server's crashLog address, signed with appId and appKey, and forgets it once the server accepts it.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Static and read when reportCrashLog runs; if they are unset then, null is signed and sent.
     */
    public static String appId;
    public static String appKey;

    private static final String PREFS = "priderex_monitor", LOG = "crashLog", TIME = "crashTime";

    private final Context context;
    private final Thread.UncaughtExceptionHandler previous;

    public CrashHandler(Context context) {
        // The application context lives as long as the process, so holding it keeps no activity
        // alive.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // installed again by a later crashLog call: chain to what came before the first one
        this.previous = before instanceof CrashHandler ? ((CrashHandler) before).previous : before;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        // Only one trace is kept: a new crash overwrites the previous one, whether it was reported
        // or not.
        StringWriter trace = new StringWriter();
        e.printStackTrace(new PrintWriter(trace));
        // commit, not apply: the process is about to end
        prefs().edit().putString(LOG, trace.toString()).putString(TIME, RsaEncryptor.getInstance().getCurrentTime()).commit();
        // With no previous handler, nothing more is done here.
        if (previous != null) {
            previous.uncaughtException(thread, e);
        }
    }

    /**
     * Sends at most one trace per call. On an error or a status other than "0", the trace stays
     * for the next call.
     */
    public void reportCrashLog() {
        final SharedPreferences prefs = prefs();
        final String log = prefs.getString(LOG, null);
        // With nothing kept, no request is made.
        if (log == null) {
            return;
        }
        try {
            long timestamp = System.currentTimeMillis();
            JSONObject body = new JSONObject();
            body.put("signature", SignatureUtil.sign("timestamp=" + timestamp + "&userId=" + appId + "&userKey=" + appKey));
            body.put("timestamp", String.valueOf(timestamp));
            body.put("userId", appId);
            body.put("type", "Android");
            body.put("crashLog", log);
            body.put("crashTime", prefs.getString(TIME, ""));
            body.put("currentAppInfo", new SystemInfoCollector().collect(context));
            body.put("systemInfo", new SystemStateCollector().collect(context));
            Map<String, String> params = new HashMap<String, String>();
            params.put("data", RsaEncryptor.encrypt(body.toString(), RsaEncryptor.SERVER_PUBLIC_KEY));
            HttpPostRequest request = new HttpPostRequest(appId, appKey,
                    "https://secapp.example/appbase/threatPerception/crashLog", params,
                    result -> {
                        // forget the log once the server took it, unless a newer crash replaced it meanwhile
                        if ("0".equals(((JSONObject) result).optString("status")) && log.equals(prefs.getString(LOG, null))) {
                            // optString also turns a numeric status 0 into "0", so either form
                            // clears the log.
                            prefs.edit().remove(LOG).remove(TIME).apply();
                        }
                    },
                    error -> {
                        // kept for the next report
                    });
            request.prepare();
            RequestQueueProvider.newRequestQueue(context).add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
