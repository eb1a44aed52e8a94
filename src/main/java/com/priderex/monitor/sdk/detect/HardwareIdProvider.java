/*
 * Reads the device's hardware ids from TelephonyManager and Settings.Secure, with each of the
 * three getters answering "" rather than null or a thrown RuntimeException. The primary and
 * secondary getters read the IMEI of slot 0 and slot 1, while the fallback tries MEID and then
 * ANDROID_ID. The telephony and text helpers are shared with SubscriberIdProvider, and no state is
 * kept between calls.
 */
package com.priderex.monitor.sdk.detect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * The device's hardware ids for {@link EmulatorDetector}: IMEI of slot 0 and 1, then MEID or ANDROID_ID. Each is ""
 * when the device has none or the app may not read it.
 */
@SuppressLint({"MissingPermission", "HardwareIds"})
@SuppressWarnings("deprecation")
final class HardwareIdProvider {

    private HardwareIdProvider() {
    }

    static String getPrimaryDeviceId(Context context) {
        try {
            TelephonyManager tm = telephony(context);
            // Below API 26, getDeviceId() gives the id of the default slot.
            return tm == null ? "" : text(Build.VERSION.SDK_INT >= 26 ? tm.getImei(0) : tm.getDeviceId());
        } catch (RuntimeException e) { // SecurityException without READ_PHONE_STATE
            return "";
        }
    }

    static String getSecondaryDeviceId(Context context) {
        try {
            TelephonyManager tm = telephony(context);
            // getDeviceId(int) exists only from API 23, so older releases have no second slot id.
            if (tm == null || Build.VERSION.SDK_INT < 23) {
                return "";
            }
            return text(Build.VERSION.SDK_INT >= 26 ? tm.getImei(1) : tm.getDeviceId(1));
        } catch (RuntimeException e) {
            return "";
        }
    }

    static String getFallbackDeviceId(Context context) {
        String id = "";
        try {
            TelephonyManager tm = telephony(context);
            if (tm != null && Build.VERSION.SDK_INT >= 26) {
                id = text(tm.getMeid());
            }
        } catch (RuntimeException ignore) {
            // no MEID for this app
        }
        try {
            // ANDROID_ID is read only when no MEID was found; on API 25, for example, MEID is
            // skipped and ANDROID_ID is used.
            if (id.isEmpty() && context != null) {
                id = text(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            }
        } catch (RuntimeException ignore) {
            // no ANDROID_ID
        }
        return id;
    }

    static TelephonyManager telephony(Context context) {
        return context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    static String text(String s) {
        // Null becomes "" so callers can test isEmpty() without a null check.
        return s == null ? "" : s;
    }
}
