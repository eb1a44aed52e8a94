/*
 * Registers a video upload of the given type with a secret key and the SDK token, and reports only
 * a status and, on failure, a message.
 */
package cn.priderex.authsdk.http.request;

import cn.priderex.authsdk.PriderexAuthSDK;
import cn.priderex.authsdk.http.BaseRequest;
import cn.priderex.authsdk.util.MELog;
import cn.priderex.authsdk.util.SDKConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * params and timestamp keep what BaseRequest sets; buildParams calls params.clear and needs params
 * non-null.
 */
public class VideoUploadRequest extends BaseRequest {

    private String type;
    private String secretKey;

    public VideoUploadRequest(String type, String secretKey) {
        super();
        this.type = type;
        this.secretKey = secretKey;
    }

    @Override
    public void buildParams() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("token", PriderexAuthSDK.getToken());
        object.put("type", type);
        object.put("secretKey", secretKey);
        requestData = object.toString();
        // Logs the computed URL rather than the body, which holds the secret key.
        MELog.e("CheckVideoRequest==>", "" + getUrl());
        params.clear();
        params.put("data", requestData);
        params.put("x-hmac-auth-date", "" + timestamp);
    }

    @Override
    public void parseResponse() throws JSONException {
        JSONObject object = new JSONObject(response);
        status = object.getInt("status");
        if (status == 0) {

        } else {
            message = object.getString("message");
        }
    }

    @Override
    public String getUrl() {
        // String.replace removes each occurrence of "api" anywhere in the base URL before the
        // fixed upload path is appended. This URL is therefore not built as the base plus a path
        // field, as the other requests build theirs.
        String baseUrl = SDKConfig.BASE_URL;
        return baseUrl.replace("api", "") + "/api/upload/video";
    }
}
