package com.priderex.monitor.sdk.monitor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describes the device's network from ConnectivityManager: isConnected "Y"/"N" and networkType WIFI, MOBILE, NONE
 * (or the name of another connected type, e.g. ETHERNET). NONE when the state cannot be read.
 */
public final class NetworkInfoCollector {

    @SuppressWarnings("deprecation")
    public JSONObject collect(Context context) throws JSONException {
        NetworkInfo info = null;
        try {
            ConnectivityManager cm = context == null ? null
                    : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            info = cm == null ? null : cm.getActiveNetworkInfo();
        } catch (SecurityException ignore) {
            // no ACCESS_NETWORK_STATE permission
        }
        // A network that exists but is not connected counts as NONE.
        boolean connected = info != null && info.isConnected();
        String type = "NONE";
        if (connected) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                type = "WIFI";
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                type = "MOBILE";
            } else {
                // String.valueOf turns a null type name into "null", which becomes "NULL" here
                // instead of throwing.
                type = String.valueOf(info.getTypeName()).toUpperCase(Locale.US);
            }
        }
        JSONObject json = new JSONObject();
        json.put("isConnected", connected ? "Y" : "N");
        json.put("networkType", type);
        return json;
    }
}
