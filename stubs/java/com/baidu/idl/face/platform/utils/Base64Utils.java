// Stands in for the Base64 helper of Baidu's offline face SDK (com.baidu.idl.face.platform.utils): decodes through
// android.util.Base64.
package com.baidu.idl.face.platform.utils;

import android.util.Base64;

public class Base64Utils {

    /**
     * @param flags android.util.Base64 flags, e.g. Base64.NO_WRAP
     */
    public static byte[] decode(String str, int flags) {
        return Base64.decode(str, flags);
    }
}
