// Stands in for AndroidUtilCode (com.blankj:utilcode 1.x) Utils: holds the Application the other utils use.
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {

    private static Application sApplication;

    private Utils() {
    }

    public static void init(Application app) {
        sApplication = app;
    }

    public static Application getApp() {
        if (sApplication == null) throw new NullPointerException("u should init first");
        return sApplication;
    }
}
