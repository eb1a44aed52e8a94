// Stands in for zxing-library's com.uuzuche.lib_zxing.activity.ZXingLibrary.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public class ZXingLibrary {

    /**
     * Sizes the scan frame to the screen; the stand-in's capture screen shows no frame, so there is nothing to size.
     */
    public static void initDisplayOpinion(Context context) {
    }
}
