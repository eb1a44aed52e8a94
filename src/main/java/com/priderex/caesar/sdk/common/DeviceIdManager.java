/*
 * Requests a device id over HTTP on a background thread and handles the reply on a Handler that
 * uses this object as its callback. handleMessage parses the JSON reply and reports to the
 * ResultCallback stored by the latest requestDeviceId. The same call stores the context that
 * registerBatteryReceiver and unregisterBatteryReceiver use, so a request must come before
 * registering. A separate static id built from time and a random number is shared by all callers.
 */
package com.priderex.caesar.sdk.common;

import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.priderex.caesar.sdk.PriderexBaseContext;
import com.priderex.caesar.sdk.network.BatteryReceiver;
import com.priderex.caesar.sdk.network.StringHolder;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * DeviceId manager
 */
public final class DeviceIdManager extends SdkUtils implements Handler.Callback {
	/**
	 * Created by the first getInstance call and then reused.
	 */
	private static DeviceIdManager instance;

	public static String didUrl = "https://device.service.example/did";

	/**
	 * Static, so all callers share it; generateId replaces it.
	 */
	private static String generatedId;

	private ResultCallback callback;

	private boolean receiverRegistered = false;

	private Handler handler;

	public PriderexBaseContext context;

	private BatteryReceiver batteryReceiver;

	private StringHolder lastResult;

	/**
	 * get DeviceIdManager object
	 * 
	 * @return DeviceIdManager instance
	 */
	public static DeviceIdManager getInstance() {
		if (instance == null) {
			instance = new DeviceIdManager();
		}
		return instance;
	}

	/**
	 * get the generated id, generating it first if it is empty
	 * 
	 * @return generatedId
	 * */
	public static String getGeneratedId() {
		// The id is generated once and kept, unless generateId is called directly, which replaces
		// it.
		if (TextUtils.isEmpty(generatedId))
			generateId();
		return generatedId;
	}

	/**
	 * Generate an ID from the current time and a random number
	 */
	public static void generateId() {
		Random random = new Random();
		// The random part is 0 to 999 and is not padded, so lengths vary; for example, time 1000
		// and random 7 give "a10007".
		generatedId = "a" + System.currentTimeMillis() + random.nextInt(1000);
	}

	/**
	 * http request to get the device identification process.
	 * 
	 * @param context
	 *            PriderexContext,the baseContext
	 * @param isAsync
	 *            if true set the http connection mode
	 * @param callback
	 *            the device id obtain result callback
	 */
	public final void requestDeviceId(final PriderexBaseContext context,
			boolean isAsync, ResultCallback callback) {
		// Each call replaces the callback, so replies to earlier requests that arrive later go to
		// the newest callback.
		this.callback = callback;
		// The Handler is made once, on the first call, and is bound to the Looper of the thread
		// making that call.
		if (handler == null)
			handler = new Handler(this);
		this.context = context;

		Map map = new HashMap();
		map.put("applicationId", "app");
		// sessionId is sent only when the context has one.
		if (context.getSessionId() != null)
			map.put("sessionId", context.getSessionId());
		Thread thread = null;
		// In async mode two tasks are sent to the same URL and handler: one with flag true is
		// prepared and started here, and one with flag false is started below. Sync mode starts
		// only the false task.
		if (isAsync) {
			HttpRequestTask localHttpRequestTask = new HttpRequestTask(
					context.getAppId(), context.getAppKey(),
					context.getContext(), didUrl
							+ "/rest/device/deviceId/asyn/flatten", map,
					handler, "responseStr", true, context.getTag());
			localHttpRequestTask.prepare();
			new Thread(localHttpRequestTask).start();

			HttpRequestTask httpRequestTask = new HttpRequestTask(
					context.getAppId(), context.getAppKey(),
					context.getContext(), didUrl
							+ "/rest/device/deviceId/asyn/flatten", map,
					handler, "responseStr", false, context.getTag());
			thread = new Thread(httpRequestTask);
		} else {
			HttpRequestTask httpRequestTask = new HttpRequestTask(
					context.getAppId(), context.getAppKey(),
					context.getContext(), didUrl
							+ "/rest/device/deviceId/asyn/flatten", map,
					handler, "responseStr", false, context.getTag());

			thread = new Thread(httpRequestTask);

		}

		thread.start();
	}

	/**
	 * handler message from handler
	 */
	@Override
	public final boolean handleMessage(Message msg) {
		JSONObject jsonObject = null;
		int code = 0;
		String plain = null;
		// A message with what 0 carries a StringHolder that is kept for getLastResult. Any other
		// what is treated as a server reply held under "responseStr" in the message data.
		if (msg.what == 0) {
			lastResult = (StringHolder) msg.obj;
		} else {
			try {
				// A missing key becomes the text "null". That fails to parse, and the catch below
				// reports it through obtainFailed.
				String jsonString = String
						.valueOf(msg.getData().get("responseStr"));
				jsonObject = new JSONObject(jsonString);
				code = jsonObject.getInt("code");
				int sdkType = jsonObject.getInt("sdk_type");
				// sdk_type 1 reports the "message" field as the text; any other value reports
				// "data".
				if (sdkType == 1) {
					plain = jsonObject.optString("message");
				} else {
					plain = jsonObject.optString("data");
				}

				// Success needs both code 20000 and a "status" of "1" inside data. For example,
				// code 20000 with status "0" calls obtainFailed(20000, plain).
				if (20000 == code) {
					JSONObject jsonData = new JSONObject(
							jsonObject.optString("data"));
					String deviceState = jsonData.optString("status");
					if ("1".equals(deviceState)) {
						if (callback != null)
							callback.obtainSucceed(plain);
					} else {
						if (callback != null)
							callback.obtainFailed(code, plain);
					}
				} else {
					if (callback != null)
						callback.obtainFailed(code, plain);
				}
			} catch (JSONException e) {

				// code is still 0 when parsing failed before "code" was read; otherwise it holds
				// the parsed value.
				if (callback != null)
					callback.obtainFailed(code, e.getMessage());
			}
		}
		// Returning false lets the Handler's own handleMessage run as well; the plain Handler
		// built here does nothing there.
		return false;
	}

	/**
	 * register receiver
	 */
	public final void registerBatteryReceiver() {
		// The flag stops a second registration while one is active.
		if (!receiverRegistered) {
			IntentFilter localIntentFilter = new IntentFilter();
			localIntentFilter.addAction("android.intent.action.BATTERY_CHANGED");
			batteryReceiver = new BatteryReceiver(this);
			// Uses the context stored by the last requestDeviceId.
			this.context.getContext().registerReceiver(batteryReceiver,
					localIntentFilter);
			receiverRegistered = true;
			return;
		}
	}

	/**
	 * unregister receiver
	 */
	public final void unregisterBatteryReceiver() {
		if (receiverRegistered) {
			// Any exception from unregistering is swallowed, and the flag is cleared either way.
			try {
				this.context.getContext().unregisterReceiver(batteryReceiver);
			} catch (Exception localException) {
			}

			receiverRegistered = false;
		}
		batteryReceiver = null;
	}

	/**
	 * return the object delivered by the last message with what == 0
	 */
	public final StringHolder getLastResult() {
		return lastResult;
	}

}
