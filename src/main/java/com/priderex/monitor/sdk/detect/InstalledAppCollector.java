/*
 * Lists the packages installed on the device as AppRecord entries and converts them to JSON.
 * collectInstalledApps reads each package from the PackageManager taken in the constructor. It
 * fills in name, package, version, signature fingerprint and system flag, and leaves out the host
 * app's own package. toJsonArray then serializes that list in order, and getAppInfo builds the
 * same five fields for one named package directly as JSON.
 */
package com.priderex.monitor.sdk.detect;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.priderex.monitor.sdk.monitor.RsaEncryptor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class InstalledAppCollector {
    private Context context;
    private PackageManager packageManager;

    @SuppressWarnings("unused")
    private final static String TAG = AppRecord.class.getSimpleName();

    public InstalledAppCollector(Context context) {
        this.context = context;
        packageManager = context.getPackageManager();
    }

    public static JSONArray toJsonArray(List<AppRecord> records) {
        JSONArray array = new JSONArray();
        int i = 0;
        // Each record is placed at its list index, so the array keeps list order.
        for (int ss = records.size(); i < ss; ++i) {
            AppRecord r = records.get(i);
            JSONObject json = r.toJson();
            try {
                array.put(i, json);
            } catch (JSONException ignore) {
            }
        }
        return array;
    }

    private static boolean isSystemApp(ApplicationInfo appInfo) {
        // Updated system apps are not counted
        if ((appInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
            return false;
        }
        // Test if system app
        if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
            return true;
        }
        return false;
    }

    public final List<AppRecord> collectInstalledApps() {
        List<AppRecord> apps = new ArrayList<AppRecord>();
        String packageName = context.getPackageName();

        // Flags 0 returns basic package data only, and the signature fingerprint is fetched
        // separately for each package through RsaEncryptor.
        List<PackageInfo> packages = packageManager.getInstalledPackages(0);
        for (PackageInfo pInfo : packages) {
            AppRecord record = new AppRecord();
            String appPackage = pInfo.packageName;

            long startTime = pInfo.firstInstallTime;
            long endTime = pInfo.lastUpdateTime ;

            String appVersion = pInfo.versionName;
            ApplicationInfo appInfo = pInfo.applicationInfo;

            String appName = appInfo.loadLabel(packageManager).toString();
            String sourceDir = appInfo.sourceDir;
            long lastModified = (new File(sourceDir)).lastModified();
            record.setPackageName(appPackage);
            record.setAppName(appName);
            record.setVersion(appVersion);
            String certFin = RsaEncryptor.getSignatureMd5(context, appPackage);
            record.setCertFin(certFin);
            if (isSystemApp(appInfo)) {
                record.setSystem(true);
            } else {
                record.setSystem(false);
            }
            // A record is built for every package, but the host app's own package, matched by
            // name, is not added to the result.
            if (!packageName.equals(appPackage)) {
                apps.add(record);
            }
        }
        return apps;
    }

    /**
     * Writes the same keys that AppRecord.toJson uses. On any failure, such as
     * NameNotFoundException for an unknown package, the trace is printed and the object built so
     * far, possibly empty, is returned.
     */
    public final JSONObject getAppInfo(String packageName) {
        JSONObject jo = new JSONObject();
        AppRecord record = new AppRecord();

        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pInfo = pm.getPackageInfo(packageName,0);
            AppRecord appRecord = new AppRecord();
            String appPackage = packageName;

            long startTime = pInfo.firstInstallTime;
            long endTime = pInfo.lastUpdateTime ;

            String appVersion = pInfo.versionName;
            ApplicationInfo appInfo = pInfo.applicationInfo;

            String appName = appInfo.loadLabel(packageManager).toString();
            String sourceDir = appInfo.sourceDir;
            long lastModified = (new File(sourceDir)).lastModified();

            jo.put("appPackage",appPackage);
            jo.put("appName",appName);
            jo.put("appVersion",appVersion);
            jo.put("appCerFin",RsaEncryptor.getSignatureMd5(context, appPackage));
            jo.put("isSystem",isSystemApp(appInfo)? "Y" : "N");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jo;
    }
}
