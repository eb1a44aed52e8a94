package com.priderex.monitor.sdk.detect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * The SIM's ids for {@link EmulatorDetector}: subscriber id (IMSI), SIM serial number, then the line's phone number.
 * Each is "" when there is no SIM or the app may not read it.
 */
@SuppressLint({"MissingPermission", "HardwareIds"})
final class SubscriberIdProvider {

    private SubscriberIdProvider() {
    }

    static String getPrimaryDeviceId(Context context) {
        try {
            TelephonyManager tm = HardwareIdProvider.telephony(context);
            // A null from TelephonyManager, such as when there is no SIM, becomes "", the same as
            // a missing permission.
            return tm == null ? "" : HardwareIdProvider.text(tm.getSubscriberId());
        } catch (RuntimeException e) { // SecurityException without the phone permission
            return "";
        }
    }

    static String getSecondaryDeviceId(Context context) {
        try {
            TelephonyManager tm = HardwareIdProvider.telephony(context);
            return tm == null ? "" : HardwareIdProvider.text(tm.getSimSerialNumber());
        } catch (RuntimeException e) {
            return "";
        }
    }

    static String getFallbackDeviceId(Context context) {
        try {
            TelephonyManager tm = HardwareIdProvider.telephony(context);
            // On newer releases this can also need READ_PHONE_NUMBERS; the catch turns its
            // SecurityException into "".
            return tm == null ? "" : HardwareIdProvider.text(tm.getLine1Number());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
