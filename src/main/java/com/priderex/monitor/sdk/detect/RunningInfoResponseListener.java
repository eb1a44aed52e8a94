/*
 * Success callback for running-state uploads. It acts only on status "0" with a Runningstate field
 * that is present and not "OK", and then reads appState, timeStr and deviceId from the data
 * object. A missing data object raises JSONException, which is printed.
 */
package com.priderex.monitor.sdk.detect;

import com.priderex.monitor.sdk.net.SuccessCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class RunningInfoResponseListener implements SuccessCallback {

    @Override
    public final void onResponse(Object result) {
        JSONObject r = (JSONObject) result;
        try {
            if ("0".equals(r.optString("status"))) {
                if (r.has("Runningstate") && !"OK".equals(r.optString("Runningstate"))) {
                    JSONObject data = r.getJSONObject("data");
                    String appState = data.optString("appState");
                    String timeStr = data.optString("timeStr");
                    String deviceId = data.optString("deviceId");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
