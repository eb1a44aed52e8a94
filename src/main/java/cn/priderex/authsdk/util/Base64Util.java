package cn.priderex.authsdk.util;

import android.util.Base64;

public class Base64Util {
    /**
     * Base64 without line breaks; null for null.
     */
    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        }
        // NO_WRAP: the output has no line breaks, however long the data.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
