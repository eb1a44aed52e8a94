/*
 * Sends a signature, business number and token to a verify endpoint. A status of 0 is the whole
 * success result, and any other status stores the server message for the caller.
 */
package cn.priderex.authsdk.http.request;

import cn.priderex.authsdk.http.BaseRequest;
import cn.priderex.authsdk.util.MELog;
import cn.priderex.authsdk.util.SDKConfig;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FpVerifyRequest extends BaseRequest {

    private final String apiPath = "/api/auth/verify";
    private String signature;
    private String businessNo;
    private String token;

    /**
     * The token is supplied by the caller rather than taken from the SDK-wide token, unlike the
     * OCR and ID requests.
     */
    public FpVerifyRequest(String signature, String businessNo, String token) {
        super();
        this.signature = signature;
        this.businessNo = businessNo;
        this.token = token;
        params = new HashMap<>();
        timestamp = System.currentTimeMillis();
    }

    @Override
    public void buildParams() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("signature", signature);
        object.put("businessNo", businessNo);
        object.put("token", token);
        requestData = object.toString();
        // Only the endpoint path is logged, not the body holding the signature and token.
        MELog.e("FpSubCodeRequest==>", "" + apiPath);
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
        return SDKConfig.BASE_URL + apiPath;
    }
}
