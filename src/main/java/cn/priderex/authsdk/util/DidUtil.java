package cn.priderex.authsdk.util;

import java.util.UUID;

/**
 * The session id the recognition requests carry: one random id per run of the app.
 */
public class DidUtil {
    /**
     * Made once when the class loads, so it stays the same until the process ends.
     */
    private static final String SESSION_ID = UUID.randomUUID().toString();

    public static String getSessionId() {
        return SESSION_ID;
    }
}
