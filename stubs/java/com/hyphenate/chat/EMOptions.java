// Stands in for Easemob's com.hyphenate.chat.EMOptions: the options EMClient.init takes.
package com.hyphenate.chat;

public class EMOptions {

    private boolean mAutoLogin = true;

    /**
     * When set, the user who was logged in when the app last ran is logged in again by EMClient.init.
     */
    public void setAutoLogin(boolean autoLogin) {
        mAutoLogin = autoLogin;
    }

    boolean getAutoLogin() {
        return mAutoLogin;
    }

    /**
     * Offline messages would come through Xiaomi's push with these keys; the stand-in has no offline delivery.
     */
    public void setMipushConfig(String appId, String appKey) {
    }
}
