// Stands in for com.priderex.fingerprint, the ID SDK's fingerprint-signing helper (the phone's fingerprint sensor and
// the SDK's key server), which ships with neither the project nor a registry. There is no sensor here: start() and
// startAuthentication() report through the callback that fingerprint checking cannot be used, and the availability
// checks all answer false.
package com.priderex.fingerprint;

import android.content.Context;

import cn.priderex.authsdk.callback.FingerPrintCallBack;

public class FingerprintHelper {
    private FingerPrintCallBack callBack;

    public FingerprintHelper(Context context) {
    }

    public void setCallBack(FingerPrintCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Would sign content for transaction txNo with the user's fingerprint.
     */
    public void start(String content, String txNo) {
        if (callBack != null) {
            callBack.onCheckServiceFailed(-1, "本机不支持指纹识别");
        }
    }

    public void cancel() {
    }

    /** Whether this Android version offers fingerprint checking at all; false here. */
    public boolean isSupported() {
        return false;
    }

    /** Whether the phone has a fingerprint sensor; false here. */
    public boolean isHardwareDetected() {
        return false;
    }

    /** Whether the user has enrolled a fingerprint; false here. */
    public boolean hasEnrolledFingerprints() {
        return false;
    }

    /**
     * Would ask the user for a fingerprint, reporting to the callback.
     */
    public void startAuthentication() {
        if (callBack != null) {
            callBack.onCheckServiceFailed(-1, "本机不支持指纹识别");
        }
    }

    public void cancelAuthentication() {
    }
}
