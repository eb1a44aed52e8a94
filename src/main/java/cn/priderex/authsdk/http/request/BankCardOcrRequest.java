/*
 * Uploads a card photo as Base64 with the SDK token to an OCR endpoint and turns the reply into a
 * BankCardInfo holding bank name, card number and card type. The constructor fixes the timestamp,
 * and buildParams writes the JSON body and the date header into params. parseResponse fills the
 * info object created up front, so getCardInfo never returns null, but its fields stay unset after
 * a failed or empty reply.
 */
package cn.priderex.authsdk.http.request;

import cn.priderex.authsdk.PriderexAuthSDK;
import cn.priderex.authsdk.http.BaseRequest;
import cn.priderex.authsdk.http.bean.BankCardInfo;
import cn.priderex.authsdk.util.Base64Util;
import cn.priderex.authsdk.util.MELog;
import cn.priderex.authsdk.util.SDKConfig;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银行卡OCR识别接口
 */
public class BankCardOcrRequest extends BaseRequest {

    private final String apiPath = "/api/ocr/bankcard";
    private byte[] imageData;
    private BankCardInfo cardInfo;

    public BankCardOcrRequest(byte[] image) {
        super();
        imageData = image;
        params = new HashMap<>();
        cardInfo = new BankCardInfo();
        // Captured once here, so calling buildParams again sends the same x-hmac-auth-date value.
        timestamp = System.currentTimeMillis();
    }

    @Override
    public void buildParams() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("image", "" + Base64Util.encode(imageData));
        object.put("token", PriderexAuthSDK.getToken());
        requestData = object.toString();
        MELog.e("CheckBankCardRequest==>", "" + apiPath);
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
                if (object.getJSONObject("data").has("bankname")) {
                    cardInfo.setBankName(object.getJSONObject("data").getString("bankname"));
                }

                if (object.getJSONObject("data").has("cardno")) {
                    String cardNo=object.getJSONObject("data").getString("cardno");
                    // replace strips every space, so trim only adds removal of other leading or
                    // trailing whitespace; for example "1234 5678 9012 " becomes "123456789012".
                    String newCardNo=cardNo.trim().replace(" ","");
                    cardInfo.setCardNo(newCardNo);
                }

                if (object.getJSONObject("data").has("cardtype")) {
                    cardInfo.setCardType(object.getJSONObject("data").getString("cardtype"));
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

    public BankCardInfo getCardInfo() {
        return cardInfo;
    }

}
