/*
 * Sends one vehicle license image, Base64 encoded, to an OCR endpoint, and turns a successful
 * reply into a VehicleLicenseOCRInfo. buildParams puts the image, session ID and device app ID
 * into a JSON body and stores it in params with the constructor's timestamp as the auth date.
 * parseResponse reads status from the response text and, when it is 0, fills vehicleInfo for
 * getVehicleInfo to return.
 */
package cn.priderex.authsdk.http.request;

import cn.priderex.authsdk.http.BaseRequest;
import cn.priderex.authsdk.http.bean.VehicleLicenseOCRInfo;
import cn.priderex.authsdk.util.Base64Util;
import cn.priderex.authsdk.util.DidUtil;
import cn.priderex.authsdk.util.MELog;
import cn.priderex.authsdk.util.SDKConfig;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RecognizeVehicleLicenseRequest extends BaseRequest {

	private final String path = "/func/ocr/vehicle";

	private byte[] image;

	private VehicleLicenseOCRInfo vehicleInfo;


	public RecognizeVehicleLicenseRequest(byte[] image) {
		super();
		this.image = image;

		params = new HashMap<>();
		timestamp = System.currentTimeMillis();
	}

	@Override
	public void buildParams() throws JSONException {
		JSONObject object = new JSONObject();
		object.put("image", "" + Base64Util.encode(image));
		object.put("sessionId", DidUtil.getSessionId());
		object.put("deviceAppId", "YOUR_DEVICE_APP_ID");
		body = object.toString();

		MELog.e("RecognizeDriveLicenseRequest==>", "" + object.toString());

		params.clear();
		params.put("data", body);
		params.put("x-hmac-auth-date", timestamp + "");
	}

	@Override
	public void parseResponse() throws JSONException {
		JSONObject json = new JSONObject(response);

		MELog.e("RecognizeBankCardResponse==>", "" + json.toString());

		// getInt throws JSONException when status is missing, so a reply without it never reaches
		// the branch below.
		status = json.getInt("status");

		if (status == 0) {
			vehicleInfo = parseVehicleInfo(json);
		} else {
			message = json.getString("message");
		}
	}

	@Override
	public String getUrl() {
		return SDKConfig.BASE_URL + path;
	}

	/**
	 * Copies ten string fields from the data object. It returns null if data is absent or is not
	 * an object, and optString turns any missing key into an empty string.
	 */
	private VehicleLicenseOCRInfo parseVehicleInfo(JSONObject json) {
		VehicleLicenseOCRInfo vehicleInfo = null;
		JSONObject data = json.optJSONObject("data");
		if (data != null) {
			vehicleInfo = new VehicleLicenseOCRInfo();
			vehicleInfo.setBrand(data.optString("brand"));
			vehicleInfo.setCertDate(data.optString("certDate"));
			vehicleInfo.setUseType(data.optString("useType"));
			vehicleInfo.setEngine(data.optString("engine"));
			vehicleInfo.setPlate(data.optString("plate"));
			vehicleInfo.setName(data.optString("name"));
			vehicleInfo.setRegisterDate(data.optString("registerDate"));
			vehicleInfo.setAddress(data.optString("address"));
			vehicleInfo.setNickNo(data.optString("nickNo"));
			vehicleInfo.setCarType(data.optString("carType"));
		}
		return vehicleInfo;
	}

	public VehicleLicenseOCRInfo getVehicleInfo() {
		return vehicleInfo;
	}
}
