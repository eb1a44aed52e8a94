// Stands in for Baidu's OCR client com.baidu.ocr.sdk.OCR: the stand-in needs no cloud token, so it grants a local one.
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.model.AccessToken;

import java.util.UUID;

public class OCR {

    private static final OCR sInstance = new OCR();

    private String mLicense;

    public static OCR getInstance() {
        return sInstance;
    }

    /**
     * Gets the token the recognition calls use and reports it to the listener.
     */
    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        // This stub never calls onError, unlike Baidu's client, which reports failures there.
        if (mLicense == null) {
            mLicense = UUID.randomUUID().toString();
        }
        listener.onResult(new AccessToken(mLicense));
    }

    /**
     * @return the token for the camera screen's on-device recognition, or null before initAccessToken
     */
    public String getLicense() {
        return mLicense;
    }
}
