// Stands in for Easemob's com.hyphenate.chat.EMCallSession: the call in progress.
package com.hyphenate.chat;

public class EMCallSession {

    private final String mExt;
    boolean mAccepted;

    EMCallSession(String ext) {
        mExt = ext;
    }

    /**
     * @return what the caller attached to the call
     */
    public String getExt() {
        return mExt;
    }
}
