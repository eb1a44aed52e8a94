package com.priderex.monitor.sdk.monitor;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describes the app that runs the SDK: package name, app name, version name and version code (the keys of
 * AppRecord where they are the same thing). Empty without a context.
 */
public final class SystemInfoCollector {

    @SuppressWarnings("deprecation")
    public JSONObject collect(Context context) throws JSONException {
        JSONObject json = new JSONObject();
        if (context == null) {
            return json;
        }
        PackageManager pm = context.getPackageManager();
        json.put("appPackage", context.getPackageName());
        // The label is a CharSequence, and String.valueOf gives JSON a plain String.
        json.put("appName", String.valueOf(context.getApplicationInfo().loadLabel(pm)));
        try {
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            // A null versionName leaves the key out, since JSONObject.put with null removes it.
            json.put("appVersion", info.versionName);
            // getLongVersionCode exists from API 28 and includes versionCodeMajor; older releases
            // give the int versionCode.
            json.put("versionCode", Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : info.versionCode);
        } catch (PackageManager.NameNotFoundException ignore) {
            // the running app is always installed
        }
        return json;
    }
}
