/*
 * Sends a card number with the SDK token to a bank-card lookup endpoint and fills a BankCardInfo
 * with the bank name and card type from the reply. The constructor seeds the result with the
 * queried number and fixes the timestamp. buildParams packs the JSON body and date header into
 * params, and parseResponse reads the inherited response string. getCardInfo returns the same
 * object throughout, so it holds only the number until a successful parse.
 */
package cn.priderex.authsdk.http.request;

import cn.priderex.authsdk.PriderexAuthSDK;
import cn.priderex.authsdk.http.BaseRequest;
import cn.priderex.authsdk.http.bean.BankCardInfo;
import cn.priderex.authsdk.util.MELog;
import cn.priderex.authsdk.util.SDKConfig;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 识别银行卡类型及所属银行
 */
public class BankCardCheckRequest extends BaseRequest {

    private final String apiPath = "/api/bankcard/check";
    private String cardNo;
    private BankCardInfo cardInfo;

    public BankCardCheckRequest(String card) {
        super();
        cardNo = card;
        params = new HashMap<>();
        cardInfo = new BankCardInfo();
        timestamp = System.currentTimeMillis();
        cardInfo.setCardNo(card);
    }


    @Override
    public void buildParams() throws JSONException {
        JSONObject object = new JSONObject();
        // Concatenating with "" turns a null card number into the literal text "null" instead of
        // dropping the key.
        object.put("cardno", "" + cardNo);
        object.put("token", PriderexAuthSDK.getToken());
        requestData = object.toString();
        MELog.e("GetBankCardInfoRequest==>", "" + apiPath);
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
                // Each field is set only when its key is present, so a reply without bankname
                // leaves whatever the info object already held.
                if (object.getJSONObject("data").has("bankname")) {
                    cardInfo.setBankName(object.getJSONObject("data").getString("bankname"));
                }
                if (object.getJSONObject("data").has("cardtype")) {
                    cardInfo.setCardType(object.getJSONObject("data").getString("cardtype"));
                }
            }
        } else {
            message = object.getString("message");
        }
    }

    public BankCardInfo getCardInfo() {
        return cardInfo;
    }

    @Override
    public String getUrl() {
        return SDKConfig.BASE_URL + apiPath;
    }

}
