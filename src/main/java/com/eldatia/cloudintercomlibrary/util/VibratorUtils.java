/*
 * Looks up the system Vibrator on each call and forwards the call to it. The app needs the VIBRATE
 * permission.
 */
package com.eldatia.cloudintercomlibrary.util;

import android.content.Context;
import android.os.Vibrator;

/**
 * 震动工具类
 */
public class VibratorUtils {

    /**
     * @param milliseconds 震动时长
     */
    public static void vibrate(Context context, long milliseconds) {
        getVibrator(context).vibrate(milliseconds);
    }

    /**
     * @param pattern 停止、震动交替的时长
     * @param repeat  从 pattern 的该下标开始重复，-1 不重复
     */
    public static void vibrate(Context context, long[] pattern, int repeat) {
        // With pattern {0, 500, 1000} and repeat 0, the device buzzes 500 ms, pauses 1000 ms, and
        // loops until cancel.
        getVibrator(context).vibrate(pattern, repeat);
    }

    public static void cancel(Context context) {
        getVibrator(context).cancel();
    }

    private static Vibrator getVibrator(Context context) {
        return (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }
}
