/*
 * Uploads front and back identity-card images as Base64 with the SDK token to an OCR endpoint and
 * exposes the recognised fields as an Android Bundle. buildParams packs the body and date header
 * into params. parseResponse keeps the status and, on status 0, builds the Bundle through
 * parseIdCard; otherwise it stores the server message. getResult stays null until a successful
 * reply is parsed.
 */
package cn.priderex.authsdk.http.request;

import android.os.Bundle;

import cn.priderex.authsdk.PriderexAuthSDK;
import cn.priderex.authsdk.http.BaseRequest;
import cn.priderex.authsdk.util.Base64Util;
import cn.priderex.authsdk.util.MELog;
import cn.priderex.authsdk.util.SDKConfig;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 身份证OCR识别接口
 */
public class IdCardOcrRequest extends BaseRequest {

    private final String apiPath = "/api/ocr/id";
    private byte[] frontImage;
    private byte[] backImage;

    /**
     * Keys are name, idcard, token, sex, folk, birthday, address, authority, validateFrom and
     * validateTo, each holding a string.
     */
    private Bundle result;

    public IdCardOcrRequest(byte[] image, byte[] image2) {
        super();
        frontImage = image;
        backImage = image2;
        params = new HashMap<>();
        timestamp = System.currentTimeMillis();
    }

    @Override
    public void buildParams() throws JSONException {
        JSONObject object = new JSONObject();
        // The front image goes under image and the back under imageBack; both are turned into
        // text, so a null encoding result is sent as "null".
        object.put("image", "" + Base64Util.encode(frontImage));
        object.put("token", PriderexAuthSDK.getToken());
        object.put("imageBack", "" + Base64Util.encode(backImage));
        requestData = object.toString();
        MELog.e("CheckIdCardRequest==>", "" + apiPath);
        params.clear();
        params.put("data", requestData);
        params.put("x-hmac-auth-date", "" + timestamp);
    }

    @Override
    public void parseResponse() throws JSONException {
        JSONObject object = new JSONObject(response);
        status = object.getInt("status");
        if (status == 0) {
            result = parseIdCard(object);
        } else {
            message = object.getString("message");
        }
    }

    @Override
    public String getUrl() {
        return SDKConfig.BASE_URL + apiPath;
    }

    public Bundle getResult() {
        return result;
    }

    /**
     * Returns an empty Bundle, not null, when the reply has no data, so callers must not treat a
     * non-null result as proof that fields were read.
     */
    private Bundle parseIdCard(JSONObject object) throws JSONException {
        Bundle result = new Bundle();
        if (object.has("data")) {
            // Every key gets a value: the server string when present, otherwise an empty string,
            // so getString on the Bundle never yields null for these ten keys once data was
            // present. getJSONObject throws JSONException if data exists but is not an object.
            if (object.getJSONObject("data").has("name")) {
                result.putString("name", object.getJSONObject("data").getString("name"));
            } else {
                result.putString("name", "");
            }
            if (object.getJSONObject("data").has("cid")) {
                // Reply field cid is stored under idcard, so readers of the Bundle must use the
                // new key.
                result.putString("idcard", object.getJSONObject("data").getString("cid"));
            } else {
                result.putString("idcard", "");
            }
            if (object.getJSONObject("data").has("customerid")) {
                // Reply field customerid is stored under token; for example data
                // {"customerid":"c1"} yields getString("token") == "c1".
                result.putString("token", object.getJSONObject("data").getString("customerid"));
            } else {
                result.putString("token", "");
            }
            if (object.getJSONObject("data").has("sex")) {
                result.putString("sex", object.getJSONObject("data").getString("sex"));
            } else {
                result.putString("sex", "");
            }
            if (object.getJSONObject("data").has("folk")) {
                result.putString("folk", object.getJSONObject("data").getString("folk"));
            } else {
                result.putString("folk", "");
            }
            if (object.getJSONObject("data").has("birthday")) {
                result.putString("birthday", object.getJSONObject("data").getString("birthday"));
            } else {
                result.putString("birthday", "");
            }
            if (object.getJSONObject("data").has("address")) {
                result.putString("address", object.getJSONObject("data").getString("address"));
            } else {
                result.putString("address", "");
            }
            if (object.getJSONObject("data").has("authority")) {
                result.putString("authority", object.getJSONObject("data").getString("authority"));
            } else {
                result.putString("authority", "");
            }
            if (object.getJSONObject("data").has("validateFrom")) {
                result.putString("validateFrom", object.getJSONObject("data").getString("validateFrom"));
            } else {
                result.putString("validateFrom", "");
            }
            if (object.getJSONObject("data").has("validateTo")) {
                result.putString("validateTo", object.getJSONObject("data").getString("validateTo"));
            } else {
                result.putString("validateTo", "");
            }
        }
        return result;
    }
}
