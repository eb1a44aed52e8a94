// Stands in for Baidu's offline face SDK entry point (com.baidu.idl.face.platform.FaceSDKManager). The SDK is licensed
// by a licence file in the app's assets: initialize looks for that asset and records whether it is there. No licence
// file ships with the app, so here the SDK stays unauthorised and the liveness screen runs no detection.
package com.baidu.idl.face.platform;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class FaceSDKManager {

    private static final FaceSDKManager sInstance = new FaceSDKManager();

    private FaceConfig faceConfig = new FaceConfig();
    private boolean authorized;

    private FaceSDKManager() {
    }

    public static FaceSDKManager getInstance() {
        return sInstance;
    }

    /**
     * Checks the licence: the SDK is authorised only if the app's assets hold licenseFileName.
     */
    public void initialize(Context context, String licenseId, String licenseFileName) {
        boolean found = false;
        if (licenseFileName != null) {
            try {
                InputStream in = context.getAssets().open(licenseFileName);
                in.close();
                found = true;
            } catch (IOException e) {
                found = false;
            }
        }
        authorized = found;
    }

    /**
     * Stand-in's own: whether the last initialize found the licence file (false before any initialize).
     */
    public boolean isAuthorized() {
        return authorized;
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceConfig faceConfig) {
        this.faceConfig = faceConfig;
    }
}
