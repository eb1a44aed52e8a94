package cn.priderex.authsdk.callback;

import cn.priderex.authsdk.http.bean.DriveLicenseOCRInfo;

/**
 * Result of PriderexAuthSDK.recognizeDriveLicense; code 0 is success.
 */
public interface DriveLicenseRecognizeCallBack {
    /**
     * licenseInfo is meaningful only when code is 0; otherwise message says why.
     */
    void onDriveLicenseRecognize(DriveLicenseOCRInfo licenseInfo, int code, String message);
}
