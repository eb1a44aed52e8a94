package com.eldatia.cloudintercom.common.util;

/**
 * 防抖动：同一控件（或不带 id 时任意点击）在间隔内再次点击返回 true，调用者丢弃这次点击
 */
public class AntiShakeUtil {

    /**
     * In milliseconds: after an accepted click at t=1000, a click on the same id at 1499 is
     * dropped and one at 1500 passes.
     */
    private static final long INTERVAL = 500;
    private static final int NO_ID = -1;

    private static long sLastClickTime;
    private static int sLastId = NO_ID;

    public static boolean check() {
        return check(NO_ID);
    }

    /**
     * A click on another id is never dropped; each accepted click restarts the interval.
     */
    public static synchronized boolean check(int id) {
        long now = System.currentTimeMillis();
        if (id == sLastId && now - sLastClickTime < INTERVAL) {
            return true;
        }
        sLastId = id;
        sLastClickTime = now;
        return false;
    }
}
