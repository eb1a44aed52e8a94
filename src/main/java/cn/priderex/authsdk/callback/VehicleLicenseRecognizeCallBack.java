package cn.priderex.authsdk.callback;

import cn.priderex.authsdk.http.bean.VehicleLicenseOCRInfo;

/**
 * Result of PriderexAuthSDK.recognizeVehicleLicense; code 0 is success.
 */
public interface VehicleLicenseRecognizeCallBack {
    /**
     * licenseInfo is meaningful only when code is 0; otherwise message says why.
     */
    void onVehicleLicenseRecognize(VehicleLicenseOCRInfo licenseInfo, int code, String message);
}
