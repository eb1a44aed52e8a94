/*
 * Passes device-info loading, JSON building, saving and key lookups straight through to
 * ConfigStore, handing on the cycle argument unchanged. The facade adds one rule of its own: a map
 * is saved only when this process holds the external-storage read permission.
 */
package com.priderex.caesar.sdk.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class DeviceFacade {
	public static String uuidKey = "uuid";
	public static String deviceIdKey = "deviceId";

	public static Map getDeviceInfoMap(Context paramContext) {
		Map localMap = ConfigStore.loadDeviceInfo(paramContext);
		return localMap;
	}

	public static JSONObject toJson(Map map, int cycle) {
		JSONObject json = ConfigStore.buildChangedInfo(map, cycle);
		return json;
	}

	public static void collectWithPermission(Context paramContext, Map paramMap, int cycle) {
		// checkPermission is called with this process's own pid and uid. Without the grant the map
		// is simply not saved, and the caller gets no signal.
		if (paramContext.checkPermission("android.permission.READ_EXTERNAL_STORAGE", Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED)
			return;
		ConfigStore.saveMap(paramMap, cycle);
	}

	public static Map getMapFromList(List deteil, int cycle) {
		Map localMap = ConfigStore.readValues(deteil, cycle);
		return localMap;
	}

	public static String getStringInfo(String key, int cycle) {
		String value = ConfigStore.readValue(key, cycle);
		return value;
	}
}
