/*
 * Forwards each message unchanged to Android's Log.e.
 */
package cn.priderex.authsdk.util;

import android.util.Log;

/**
 * The SDK's log.
 */
public class MELog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
