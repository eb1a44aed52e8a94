/*
 * Checks an identity number and name against a verification endpoint using the SDK token, and on
 * success keeps the server message and a scenario type from the reply's data. buildParams sends
 * both values as strings along with the date header. parseResponse fills message on either status
 * and scenarioType only on status 0.
 */
package cn.priderex.authsdk.http.request;

import cn.priderex.authsdk.PriderexAuthSDK;
import cn.priderex.authsdk.http.BaseRequest;
import cn.priderex.authsdk.util.MELog;
import cn.priderex.authsdk.util.SDKConfig;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class IdVerifyRequest extends BaseRequest {

    private final String apiPath = "/api/id/verify";
    private String idNumber;
    private String name;

    private String scenarioType;

    public IdVerifyRequest(String id, String nameStr) {
        super();
        idNumber = id;
        name = nameStr;
        params = new HashMap<>();
        timestamp = System.currentTimeMillis();
    }

    @Override
    public void buildParams() throws JSONException {
        JSONObject object = new JSONObject();
        // Concatenation with "" sends a null id or name as the text "null".
        object.put("cid", "" + idNumber);
        object.put("name", "" + name);
        object.put("token", PriderexAuthSDK.getToken());
        requestData = object.toString();
        MELog.e("CheckUserRequest==>", "" + apiPath);
        params.clear();
        params.put("data", requestData);
        params.put("x-hmac-auth-date", "" + timestamp);
    }

    @Override
    public void parseResponse() throws JSONException {
        JSONObject object = new JSONObject(response);
        MELog.e("CheckUserRequest==>", "" + object.toString());
        status = object.getInt("status");
        if (status == 0) {
            message = object.getString("message");
            // optString gives an empty string when data lacks scenarioType, so only a failed or
            // unparsed reply leaves the getter returning null.
            scenarioType=object.optJSONObject("data").optString("scenarioType");
        } else {
            message = object.getString("message");
        }
    }

    @Override
    public String getUrl() {
        return SDKConfig.BASE_URL + apiPath;
    }

    public String getScenarioType() {
        return scenarioType;
    }
}
