/*
 * Builds and parses a bank card check that also sends a phone number, alongside the card number,
 * name, ID number, SDK token, session ID and device app ID. The constructor fixes the fields.
 * buildParams writes them as a JSON body into params under data, with the constructor's timestamp
 * as the auth date. parseResponse reads the status from the response text and keeps the message
 * only when the status is non-zero.
 */
package cn.priderex.authsdk.http.request;

import cn.priderex.authsdk.PriderexAuthSDK;
import cn.priderex.authsdk.http.BaseRequest;
import cn.priderex.authsdk.util.DidUtil;
import cn.priderex.authsdk.util.MELog;
import cn.priderex.authsdk.util.SDKConfig;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BankAuthWithPhoneRequest extends BaseRequest {

	private final String path = "/api/bankcard/verifyfour";

	private String realName;
	private String idCardNo;
	private String cardNo;
	private String phone;

	public BankAuthWithPhoneRequest(String realName, String idCardNo, String cardNo, String phone) {
		super();
		this.phone = phone;
		this.realName = realName;
		this.idCardNo = idCardNo;
		this.cardNo = cardNo;

		params = new HashMap<String, String>();
		// The timestamp is taken once, so rebuilding params keeps the same auth date.
		timestamp = System.currentTimeMillis();
	}

	@Override
	public void buildParams() throws JSONException {
		JSONObject object = new JSONObject();
		object.put("cardno", "" + cardNo);
		// A null card number, phone, name or ID number is sent as the text "null", not left out.
		object.put("phone", "" + phone);
		object.put("name", "" + realName);
		object.put("cid", "" + idCardNo);
		object.put("token", PriderexAuthSDK.getToken());
		object.put("sessionId", DidUtil.getSessionId());
		object.put("deviceAppId", "YOUR_DEVICE_APP_ID");
		body = object.toString();

		// the token is left out of the log
		JSONObject logObject = new JSONObject(body);
		logObject.remove("token");
		MELog.e("VerifyBankCardRequest==>", "" + logObject.toString());

		// Clearing drops any entries left from an earlier call, so afterwards params holds exactly
		// the two keys written below.
		params.clear();
		params.put("data", body);
		params.put("x-hmac-auth-date", timestamp + "");
	}

	@Override
	public void parseResponse() throws JSONException {
		JSONObject json = new JSONObject(response);
		status = json.getInt("status");
		if (status != 0) {
			message = json.getString("message");
		}
	}

	@Override
	public String getUrl() {
		return SDKConfig.BASE_URL + path;
	}
}
