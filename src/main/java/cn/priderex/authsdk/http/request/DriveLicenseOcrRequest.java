/*
 * Sends a Base64 driving-licence image with the session id and a fixed device app id to an OCR
 * function endpoint and turns the reply into a DriveLicenseOCRInfo. buildParams packs the JSON
 * body and date header into params. parseResponse records the status and, on status 0, delegates
 * to parseDriveLicense; otherwise it keeps the server message. getLicenseInfo stays null until
 * such a reply with a data object arrives.
 */
package cn.priderex.authsdk.http.request;

import cn.priderex.authsdk.http.BaseRequest;
import cn.priderex.authsdk.http.bean.DriveLicenseOCRInfo;
import cn.priderex.authsdk.util.Base64Util;
import cn.priderex.authsdk.util.DidUtil;
import cn.priderex.authsdk.util.MELog;
import cn.priderex.authsdk.util.SDKConfig;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DriveLicenseOcrRequest extends BaseRequest {


    private final String apiPath = "/func/ocr/driving";
    private byte[] imageData;
    private DriveLicenseOCRInfo licenseInfo;


    public DriveLicenseOcrRequest(byte[] image) {
        super();
        imageData = image;
        params = new HashMap<>();
        timestamp = System.currentTimeMillis();
    }

    @Override
    public void buildParams() throws JSONException {
        JSONObject object = new JSONObject();
        // Whatever Base64Util.encode returns is turned into text, so a null result is sent as
        // "null".
        object.put("image", "" + Base64Util.encode(imageData));
        object.put("sessionId", DidUtil.getSessionId());
        object.put("deviceAppId", "YOUR_DEVICE_APP_ID");
        requestData = object.toString();
        MELog.e("RecognizeDriveLicenseRequest==>", "" + object.toString());
        params.clear();
        params.put("data", requestData);
        params.put("x-hmac-auth-date", "" + timestamp);
    }

    @Override
    public void parseResponse() throws JSONException {
        JSONObject object = new JSONObject(response);
        MELog.e("RecognizeBankCardResponse==>", "" + object.toString());
        status = object.getInt("status");
        if (status == 0) {
            licenseInfo= parseDriveLicense(object);
        } else {
            // On failure getString throws JSONException if the reply has no message, and the
            // exception propagates to the caller.
            message = object.getString("message");
        }
    }

    @Override
    public String getUrl() {
        return SDKConfig.BASE_URL + apiPath;
    }


    /**
     * Copies eleven fields by key name, each with optString, so an absent key becomes an empty
     * string rather than an error; only a missing or non-object data member makes the result null.
     */
    private DriveLicenseOCRInfo parseDriveLicense(JSONObject object){
        JSONObject data = object.optJSONObject("data");
        DriveLicenseOCRInfo info = null;
        if (data != null) {
            info = new DriveLicenseOCRInfo();
            info.setAddress(data.optString("address"));
            info.setBirthday(data.optString("birthday"));
            info.setCertNo(data.optString("certNo"));
            info.setType(data.optString("type"));
            info.setSex(data.optString("sex"));
            info.setName(data.optString("name"));
            info.setNationality(data.optString("nationality"));
            info.setValidateTime(data.optString("validateTime"));
            info.setValidateFrom(data.optString("validateFrom"));
            info.setValidateTo(data.optString("validateTo"));
            info.setGetCertTime(data.optString("getCertTime"));
        }
        return info;
    }

    public DriveLicenseOCRInfo getLicenseInfo() {
        return licenseInfo;
    }
}
