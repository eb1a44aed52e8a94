/*
 * Lists the device's installed packages through PackageManager as AppInfo objects and converts
 * such a list to a JSONArray. listUserApps keeps packages that are not system apps, plus system
 * apps that have been updated. toJsonArray serializes each entry with AppInfo.toJson at the index
 * matching its list position.
 */
package com.priderex.caesar.sdk.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.priderex.caesar.sdk.log.util.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class InstalledAppsCollector
{
	private static final String TAG = AppInfo.class.getSimpleName();
	private PackageManager packageManager;
	private Context context;

	/**
	 * 描述：获取已安装的应用的集合
	 *
	 * @param context
	 *            Application context
	 */
	public InstalledAppsCollector(Context context)
	{
		this.context = context;
		this.packageManager = context.getPackageManager();
	}

	/**
	 * 描述：将AppInfo的集合转化为JSONArray
	 *
	 * @param appInfoList
	 *            appInfoList
	 * @return JSONArray
	 */
	public final static JSONArray toJsonArray(List appInfoList)
	{
		JSONArray localJSONArray = new JSONArray();
		// A failed put is logged and the loop moves on to the next entry.
		int i = appInfoList.size();
		for (int j = 0; j < i; ++j)
		{
			AppInfo localAppInfo = (AppInfo) appInfoList.get(j);
			JSONObject localJSONObject = localAppInfo.toJson();
			try
			{
				localJSONArray.put(j, localJSONObject);
			}
			catch (JSONException localJSONException)
			{
				LogUtil.error();
			}
		}
		return localJSONArray;
	}

	/**
	 * 描述：一个List<AppInfo>，获得设备上用户安装应用的信息数组
	 *
	 * @return List
	 *
	 */
	public final List listUserApps()
	{
		List appInfoList = new ArrayList();
		// Flag 0 requests basic package info only; the signature data comes separately, per
		// package, through SdkUtils.
		Iterator it = packageManager.getInstalledPackages(0).iterator();
		while (it.hasNext())
		{
			PackageInfo packageInfo = (PackageInfo) it.next();
			AppInfo appInfo = new AppInfo();
			String packageName = packageInfo.packageName;
			long firstInstallTime = packageInfo.firstInstallTime;
			long lastUpdateTime = packageInfo.lastUpdateTime;
			String versionName = packageInfo.versionName;
			ApplicationInfo applicationInfo = packageInfo.applicationInfo;
			String appName = applicationInfo.loadLabel(packageManager).toString();
			String sourcePath = applicationInfo.sourceDir;
			// The modification time comes from the APK file at sourceDir. File.lastModified
			// returns 0 when that file is missing or unreadable.
			File file = new File(sourcePath);
			long lastModified = file.lastModified();
			appInfo.setPackageName(packageName);
			appInfo.setAppName(appName);
			appInfo.setFirstInstallTime(firstInstallTime);
			appInfo.setLastUpdateTime(lastUpdateTime);
			appInfo.setLastModified(lastModified);
			appInfo.setVersionName(versionName);
			// sourcePath is reused: after the file time is read, it is replaced by the signature
			// fingerprint, which AppInfo then stores under its source key.
			sourcePath = SdkUtils.getSignatureFingerprint(this.context, packageName);
			appInfo.setSourcePath(sourcePath);
			// 0x80 and 0x1 are ApplicationInfo.FLAG_UPDATED_SYSTEM_APP and FLAG_SYSTEM. An AppInfo
			// is built for every package, but only user apps and updated system apps are kept.
			boolean isUpdatedSystemApp = ((applicationInfo.flags & 0x80) != 0);
			boolean isSystemApp = ((applicationInfo.flags & 0x1) != 0);
			if ((isUpdatedSystemApp) || (!(isSystemApp)))
			{
				appInfoList.add(appInfo);
			}
		}
		return appInfoList;
	}

}
