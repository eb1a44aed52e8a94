/*
 * Carries one installed app's name, package, version, certificate fingerprint and system flag, and
 * turns them into a JSON object for upload lists.
 */
package com.priderex.monitor.sdk.detect;

import org.json.JSONException;
import org.json.JSONObject;

public class AppRecord {
    private static String packageKey = "appPackage";
    private static String nameKey = "appName";
    private static String versionKey = "appVersion";
    private static String certKey = "appCerFin";
    private static String systemKey = "isSystem";
    private String appName;
    private String packageName;
    private boolean system;
    private String version;
    private String certFin;

    @SuppressWarnings("unused")
    private final static String TAG = AppRecord.class.getSimpleName();

    protected final String getAppName() {
        return appName;
    }

    public final void setCertFin(String certFin) {
        this.certFin = certFin;
    }

    protected final void setSystem(boolean isSystem) {
        system = isSystem;
    }

    protected final String getPackageName() {
        return packageName;
    }

    public final void setVersion(String version) {
        this.version = version;
    }

    /**
     * JSONObject.put with a null value removes the key, so a field never set is simply absent,
     * while the system flag always appears as "Y" or "N".
     */
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(nameKey,appName);
            json.put(packageKey,packageName);
            json.put(versionKey,version);
            json.put(certKey,certFin);
            json.put(systemKey,system ? "Y" : "N");
        } catch (JSONException e) {
            // If a put fails, the object is returned with the keys written so far.
            return json;
        }
        return json;
    }

    protected final void setAppName(String appName) {
        this.appName = appName;
    }

    protected final void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
