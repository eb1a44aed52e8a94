/*
 * Requests a challenge for an account and app id, then keeps three strings from the reply: the
 * challenge number, a token and an encrypted private key. buildParams puts the account and app id
 * into the JSON body, alongside the date header. parseResponse fills the fields on status 0 and
 * stores the message otherwise. The getters return whatever was stored, which is null before a
 * successful parse.
 */
package cn.priderex.authsdk.http.request;

import cn.priderex.authsdk.http.BaseRequest;
import cn.priderex.authsdk.util.MELog;
import cn.priderex.authsdk.util.SDKConfig;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FpChallengeRequest extends BaseRequest {

    private final String apiPath = "/api/auth/getchallenge";

    private String account;
    private String appId;

    private String challengeNum;
    private String token;
    /**
     * Read from the reply key enc_prv_key, not from a key named after the field.
     */
    private String encPrivateKey;

    public FpChallengeRequest(String account, String appId) {
        super();
        this.account = account;
        this.appId = appId;
        params = new HashMap<>();
        timestamp = System.currentTimeMillis();
    }

    @Override
    public void buildParams() throws JSONException {
        JSONObject object = new JSONObject();
        // A null account or appId makes put drop that key from the body.
        object.put("account", account);
        object.put("appId", appId);
        requestData = object.toString();
        MELog.e("FpAuthRequest==>", "" + object.toString());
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
                // Each value is read only when its key exists, so a reply lacking one key leaves
                // just that field null while the others are still set.
                if (object.getJSONObject("data").has("challengeNum")) {
                    challengeNum = object.getJSONObject("data").getString("challengeNum");
                }
                if (object.getJSONObject("data").has("token")) {
                    token = object.getJSONObject("data").getString("token");
                }
                if (object.getJSONObject("data").has("enc_prv_key")) {
                    encPrivateKey = object.getJSONObject("data").getString("enc_prv_key");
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

    public String getChallengeNum() {
        return challengeNum;
    }

    public String getToken() {
        return token;
    }

    public String getEncPrivateKey() {
        return encPrivateKey;
    }
}
