// Stands in for iFlytek's com.iflytek.cloud.util.Accelerometer, which tells how the phone is turned from its
// gravity sensor. The stand-in's direction is set by the host (setDirection, or the JVM system property
// "iflytek.direction"); 0 = upright.
package com.iflytek.cloud.util;

import android.content.Context;

public class Accelerometer {

    private static Integer sDirection;

    public Accelerometer(Context context) {
    }

    /**
     * Stand-in's own: how the phone is turned, in quarter turns, 0 to 3.
     */
    public static void setDirection(int direction) {
        sDirection = direction;
    }

    /**
     * Nothing starts here: no sensor is read.
     */
    public void start() {
    }

    public void stop() {
    }

    public static int getDirection() {
        return sDirection != null ? sDirection : Integer.getInteger("iflytek.direction", 0);
    }
}
