/*
 * Sends the front and back images of an ID card, Base64 encoded, to an OCR endpoint, and turns a
 * successful reply into an IdCardInfo. buildParams puts the encoded images, session ID and device
 * app ID into a JSON body and stores it in params with the constructor's timestamp. parseResponse
 * reads status from the response text and, only when the status is 0, fills cardInfo. getCardInfo
 * returns that value afterwards.
 */
package cn.priderex.authsdk.http.request;

import cn.priderex.authsdk.http.BaseRequest;
import cn.priderex.authsdk.http.bean.IdCardInfo;
import cn.priderex.authsdk.util.Base64Util;
import cn.priderex.authsdk.util.DidUtil;
import cn.priderex.authsdk.util.MELog;
import cn.priderex.authsdk.util.SDKConfig;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RecognizeIdCardRequest extends BaseRequest {

	private final String path = "/func/ocr/id";

	private byte[] frontImage;
	private byte[] backImage;

	private IdCardInfo cardInfo;

	public RecognizeIdCardRequest(byte[] frontImage, byte[] backImage) {
		super();
		this.frontImage = frontImage;
		this.backImage = backImage;

		params = new HashMap<String, String>();
		timestamp = System.currentTimeMillis();
	}

	@Override
	public void buildParams() throws JSONException {
		JSONObject object = new JSONObject();
		object.put("imageFront", "" + Base64Util.encode(frontImage));
		object.put("imageBack", "" + Base64Util.encode(backImage));
		object.put("sessionId", DidUtil.getSessionId());
		object.put("deviceAppId", "YOUR_DEVICE_APP_ID");
		body = object.toString();

		MELog.e("RecognizeIdCardRequest==>", "" + object.toString());

		params.clear();
		params.put("data", body);
		params.put("x-hmac-auth-date", timestamp + "");
	}

	@Override
	public void parseResponse() throws JSONException {
		JSONObject json = new JSONObject(response);

		MELog.e("RecognizeIdCardRespones==>", "" + json.toString());

		status = json.getInt("status");

		// On any non-zero status, cardInfo keeps its earlier value, which is null on a fresh
		// request. The reply must also carry a message key, or getString throws.
		if (status == 0) {
			cardInfo = parseCardInfo(json);
		} else {
			message = json.getString("message");
		}
	}

	/**
	 * Returns null when data is missing or is not an object. Inside data, optString turns each
	 * absent key into an empty string; for example, a reply without folk sets folk to an empty
	 * string.
	 */
	private IdCardInfo parseCardInfo(JSONObject json) {
		IdCardInfo cardInfo = null;
		JSONObject data = json.optJSONObject("data");
		if (data != null) {
			cardInfo = new IdCardInfo();
			cardInfo.setName(data.optString("name"));
			cardInfo.setAddress(data.optString("address"));
			cardInfo.setAuthority(data.optString("authority"));
			cardInfo.setBirthday(data.optString("birthday"));
			cardInfo.setFolk(data.optString("folk"));
			cardInfo.setIdCard(data.optString("cid"));
			cardInfo.setSex(data.optString("sex"));
			cardInfo.setValidateFrom(data.optString("validateFrom"));
			cardInfo.setValidateTo(data.optString("validateTo"));
		}
		return cardInfo;
	}

	@Override
	public String getUrl() {
		return SDKConfig.BASE_URL + path;
	}

	public IdCardInfo getCardInfo() {
		return cardInfo;
	}
}
