/*
 * Handles connectivity broadcasts. When the active network is available and DeviceIdManager holds
 * a base context, it calls generateId and starts an HttpRequestTask on a new thread against
 * DeviceIdManager.didUrl; the task receives the handler built from the callback. receivedCount
 * counts the requests started, not the broadcasts received. Any exception during handling is
 * swallowed.
 */
package com.priderex.caesar.sdk.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.priderex.caesar.sdk.PriderexBaseContext;
import com.priderex.caesar.sdk.common.DeviceIdManager;
import com.priderex.caesar.sdk.common.HttpRequestTask;
import com.priderex.caesar.sdk.log.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public final class NetworkChangeReceiver extends BroadcastReceiver
{
	private Handler handler;
	private int receivedCount = 0;

	public NetworkChangeReceiver(Handler.Callback mCallback)
	{
		// new Handler(callback) binds to the Looper of the constructing thread. The receiver must
		// therefore be created on a thread that has one, and callbacks run on that thread.
		handler = new Handler(mCallback);
	}

	public final int getReceivedCount()
	{
		return receivedCount;
	}

	@Override
	public final void onReceive(Context context, Intent intent)
	{
		try
		{
		if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION))
		{
			ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (manager != null)
			{
				NetworkInfo info = manager.getActiveNetworkInfo();
				if (info != null && info.isAvailable())
				{
					LogUtil.info();
					// Nothing is requested while DeviceIdManager holds no base context.
					PriderexBaseContext baseContext = DeviceIdManager.hasSuBinary().context;
					if (baseContext != null)
					{
						DeviceIdManager.hasSuBinary();
						DeviceIdManager.generateId();
						String apiAddr = DeviceIdManager.didUrl + "/rest/device/deviceId/asyn/flatten";
						Map<String, String> inputMap = new HashMap<String, String>();
						inputMap.put("applicationId", "app");
						inputMap.put("sessionId", baseContext.getSessionId());
						// The request carries the base context's app id, key, Android context,
						// session id and tag. Running it on its own thread keeps network work off
						// the thread that calls onReceive.
						HttpRequestTask httpTask = new HttpRequestTask(baseContext.getAppId(), baseContext.getAppKey(), baseContext.getContext(),
								apiAddr, inputMap, handler, "responseStr", false, baseContext.getTag());
						new Thread(httpTask).start();
						receivedCount++;
					}
				}
				if (info != null)
				{
					info.getType();
				}
			}
		}
		}
		catch (Exception e)
		{

		}
	}
}
