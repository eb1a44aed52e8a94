/*
 * Posts a Base64 card image with the current session id and a fixed device app id to an OCR
 * function endpoint, then maps the reply into a BankCardOCRInfo. buildParams stores the JSON body
 * and date header in params. parseResponse keeps the status and, on status 0, builds the result
 * through parseBankCard; otherwise it copies the server message. getOcrInfo returns null until a
 * successful reply carrying a data object has been parsed.
 */
package cn.priderex.authsdk.http.request;

import cn.priderex.authsdk.http.BaseRequest;
import cn.priderex.authsdk.http.bean.BankCardOCRInfo;
import cn.priderex.authsdk.util.Base64Util;
import cn.priderex.authsdk.util.DidUtil;
import cn.priderex.authsdk.util.MELog;
import cn.priderex.authsdk.util.SDKConfig;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BankCardRecognizeRequest extends BaseRequest {


    private final String apiPath = "/func/ocr/bankcard";
    private byte[] imageData;
    private BankCardOCRInfo ocrInfo;

    public BankCardRecognizeRequest(byte[] image) {
        super();
        imageData = image;
        params = new HashMap<>();
        timestamp = System.currentTimeMillis();
    }

    @Override
    public void buildParams() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("image", "" + Base64Util.encode(imageData));
        object.put("sessionId", DidUtil.getSessionId());
        object.put("deviceAppId", "YOUR_DEVICE_APP_ID");
        requestData = object.toString();
        MELog.e("RecognizeBankCardRequest==>", "" + object.toString());
        params.clear();
        params.put("data", requestData);
        params.put("x-hmac-auth-date", "" + timestamp);
    }

    @Override
    public void parseResponse() throws JSONException {
        JSONObject object = new JSONObject(response);
        MELog.e("RecognizeBankCardResponse==>", "" + object.toString());
        // getInt throws JSONException when status is missing, so neither the result nor the
        // message is set in that case.
        status = object.getInt("status");
        if (status == 0) {
            ocrInfo = parseBankCard(object);
        } else {
            message = object.getString("message");
        }
    }

    @Override
    public String getUrl() {
        return SDKConfig.BASE_URL + apiPath;
    }

    public BankCardOCRInfo getOcrInfo(){
        return ocrInfo;
    }

    /**
     * Returns null when data is absent or not an object; otherwise optString yields an empty
     * string for each missing field, so the three setters always run.
     */
    private BankCardOCRInfo parseBankCard(JSONObject object){
        JSONObject data = object.optJSONObject("data");
        BankCardOCRInfo bankCardInfo = null;
        if (data != null){
            bankCardInfo = new BankCardOCRInfo();
            bankCardInfo.setBankName(data.optString("bankname"));
            bankCardInfo.setCardNo(data.optString("cardno"));
            bankCardInfo.setCardType(data.optString("cardtype"));
        }
        return bankCardInfo;
    }
}
