// Stands in for AndroidUtilCode (com.blankj:utilcode 1.x) LogUtils: debug log of the given values.
package com.blankj.utilcode.util;

import android.text.TextUtils;
import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    /**
     * Always logs under the fixed tag LogUtils, as plain text joined by spaces. The library's
     * LogUtils instead tags by the calling class and can be switched off through its config.
     */
    public static void d(Object... contents) {
        Log.d("LogUtils", contents == null ? "null" : TextUtils.join(" ", contents));
    }
}
