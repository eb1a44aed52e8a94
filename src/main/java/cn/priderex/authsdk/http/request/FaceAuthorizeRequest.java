/*
 * Asks a liveness-auth function endpoint about the app identified by the SDK app id, sending that
 * id and the request time as strings. The reply's status is kept and its message is read on both
 * branches, so callers get text for success as well as failure.
 */
package cn.priderex.authsdk.http.request;

import cn.priderex.authsdk.PriderexAuthSDK;
import cn.priderex.authsdk.http.BaseRequest;
import cn.priderex.authsdk.util.MELog;
import cn.priderex.authsdk.util.SDKConfig;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实人认证人脸审核查询接口
 */
public class FaceAuthorizeRequest extends BaseRequest {

    private final String apiPath = "/func/life/auth";

    public FaceAuthorizeRequest() {
        super();
        params = new HashMap<>();
        timestamp = System.currentTimeMillis();
    }

    @Override
    public void buildParams() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("appId", "" + PriderexAuthSDK.getAppId());
        // The body's time equals the x-hmac-auth-date header, since both come from the timestamp
        // fixed in the constructor.
        object.put("time", "" + timestamp);
        requestData = object.toString();
        MELog.e("CheckUserRequest==>", "" + object.toString());
        params.clear();
        params.put("data", requestData);
        params.put("x-hmac-auth-date", "" + timestamp);
    }

    @Override
    public void parseResponse() throws JSONException {
        JSONObject object = new JSONObject(response);
        MELog.e("CheckFaceAuthorizeRequest==>", "" + object.toString());
        status = object.getInt("status");
        if (status == 0) {
            // getString throws JSONException when message is absent, even on status 0.
            message = object.getString("message");
        } else {
            message = object.getString("message");
        }
    }

    @Override
    public String getUrl() {
        return SDKConfig.BASE_URL + apiPath;
    }


}
