package com.priderex.monitor.sdk.monitor;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describes the device and its system: model, brand, manufacturer, Android release and API level.
 */
public final class SystemStateCollector {

    /**
     * The context is never read; every value comes from android.os.Build, so any context, null
     * included, gives the same result.
     */
    public JSONObject collect(Context context) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("model", Build.MODEL);
        json.put("brand", Build.BRAND);
        json.put("manufacturer", Build.MANUFACTURER);
        json.put("osVersion", Build.VERSION.RELEASE);
        json.put("sdkInt", Build.VERSION.SDK_INT);
        return json;
    }
}
