// Stands in for ShareSDK's cn.sharesdk.framework.ShareSDK: sharing goes through the system share sheet (OnekeyShare).
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    /**
     * The system share sheet needs no platform keys or set-up.
     */
    public static void initSDK(Context context) {
    }
}
