/*
 * Sends the SDK token, a Base64 face image, the session id and a fixed device app id to a
 * face-compare endpoint, then reads back the next step the server names. buildParams stores the
 * JSON body and date header in params. parseResponse keeps the status and, on status 0, the
 * nextStep value; otherwise it stores the server message.
 */
package cn.priderex.authsdk.http.request;

import android.util.Log;

import cn.priderex.authsdk.PriderexAuthSDK;
import cn.priderex.authsdk.http.BaseRequest;
import cn.priderex.authsdk.util.Base64Util;
import cn.priderex.authsdk.util.DidUtil;
import cn.priderex.authsdk.util.MELog;
import cn.priderex.authsdk.util.SDKConfig;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceCompareRequest extends BaseRequest {

    private final String apiPath = "/api/face/compare";
    private byte[] faceImage;
    private String sessionKey;
    private String verifyKey;
    /**
     * Null until a status-0 reply whose data contains nextStep has been parsed; getNextStep
     * returns it as is.
     */
    private String nextStep;

    public FaceCompareRequest(String sessionKey, String verifyKey, byte[] faceBytes) {
        super();
        this.sessionKey = sessionKey;
        this.verifyKey = verifyKey;
        faceImage = faceBytes;
        params = new HashMap<>();
        timestamp = System.currentTimeMillis();
    }

    @Override
    public void buildParams() throws JSONException {
        JSONObject object = new JSONObject();
        // JSONObject.put with a null value removes the key, so a missing SDK token leaves token
        // out of the body instead of sending null.
        object.put("token", PriderexAuthSDK.getToken());
        object.put("realimage", Base64Util.encode(faceImage));
        object.put("sessionId", DidUtil.getSessionId());
        object.put("deviceAppId", "YOUR_DEVICE_APP_ID");
        requestData = object.toString();
        MELog.e("CheckFaceRequest==>", "" + apiPath);
        params.clear();
        params.put("data", requestData);
        params.put("x-hmac-auth-date", "" + timestamp);
    }

    @Override
    public void parseResponse() throws JSONException {
        JSONObject object = new JSONObject(response);
        // The full parsed reply is written to the Android info log before the status is read.
        Log.i("parseResponse()", object.toString());
        status = object.getInt("status");
        if (status == 0) {
            if (object.has("data")) {
                if (object.getJSONObject("data").has("nextStep")) {
                    nextStep = object.getJSONObject("data").getString("nextStep");
                }
            }
        } else {
            message = object.getString("message");
        }
    }

    @Override
    public String getUrl() {
        return SDKConfig.BASE_URL + apiPath;
    }

    public String getNextStep() {
        return nextStep;
    }

}
