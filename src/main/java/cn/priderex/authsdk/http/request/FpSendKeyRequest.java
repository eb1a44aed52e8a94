/*
 * Submits a key pair record for an account and app: a public key, an encrypted private key and a
 * signature of the public key, together with the account and app id. The reply's data is not read;
 * parseResponse only records the status and, on failure, the server message.
 */
package cn.priderex.authsdk.http.request;

import cn.priderex.authsdk.http.BaseRequest;
import cn.priderex.authsdk.util.MELog;
import cn.priderex.authsdk.util.SDKConfig;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FpSendKeyRequest extends BaseRequest {

    private final String apiPath = "/api/auth/sendkey";

    private String account;
    private String appId;
    private String publicKey;
    private String encryptPrvKey;
    private String publicKeySign;

    /**
     * Arguments come in the order public key, encrypted private key, account, app id, signature.
     * This differs from the order the body lists them, so callers must match this constructor.
     */
    public FpSendKeyRequest(String pub, String prv, String account, String appId, String sign) {
        super();
        this.publicKey = pub;
        encryptPrvKey = prv;
        this.account = account;
        this.appId = appId;
        publicKeySign = sign;
        params = new HashMap<>();
        timestamp = System.currentTimeMillis();
    }

    @Override
    public void buildParams() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("publicKey", publicKey);
        object.put("encryptPrvKey", encryptPrvKey);
        object.put("account", account);
        object.put("appId", appId);
        object.put("publicKeySign", publicKeySign);
        requestData = object.toString();
        MELog.e("FpSubPairsRequest==>", "" + object.toString());
        params.clear();
        params.put("data", requestData);
        params.put("x-hmac-auth-date", "" + timestamp);
    }

    @Override
    public void parseResponse() throws JSONException {
        JSONObject object = new JSONObject(response);
        status = object.getInt("status");
        if (status == 0) {
            if (object.has("data")) {

            }
        } else {
            message = object.getString("message");
        }
    }

    @Override
    public String getUrl() {
        return SDKConfig.BASE_URL + apiPath;
    }
}
