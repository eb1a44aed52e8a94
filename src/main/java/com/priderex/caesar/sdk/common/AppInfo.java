/*
 * Holds metadata about one installed application and turns it into a JSONObject with short keys.
 * InstalledAppsCollector fills each instance through the setters and then calls toJson. In that
 * flow, sourcePath receives a signature fingerprint from SdkUtils rather than a file path.
 */
package com.priderex.caesar.sdk.common;

import com.priderex.caesar.sdk.log.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInfo
{
	private static final String TAG = AppInfo.class.getSimpleName();
	private String packageName;
	private long firstInstallTime;
	private long lastUpdateTime;
	private long lastModified;
	private String appName;
	private String versionName;
	private String sourcePath;
	/**
	 * Short JSON key names used by toJson. They are static but not final, so changing one alters
	 * the key for every instance serialized afterwards.
	 */
	private static String keyPackageName = "apn";
	private static String keyAppName = "an";
	private static String keyInstallTime = "it";
	private static String keyLastUpdate = "lut";
	private static String keyLastModified = "lmt";
	private static String keyVersionName = "avn";
	private static String keySourcePath = "acf";

	/**
	 * 描述：将对象转成JSONObject
	 *
	 * @return
	 */
	public final JSONObject toJson()
	{
		// org.json's put drops the key when given a null value, so a null String field is left out
		// of the output instead of written as null. The long fields are always present. On a
		// JSONException the error is logged and the partly filled object is still returned.
		JSONObject jsonObject = new JSONObject();
		try
		{
			jsonObject.put(keyPackageName, packageName);
			jsonObject.put(keyInstallTime, firstInstallTime);
			jsonObject.put(keyLastUpdate, lastUpdateTime);
			jsonObject.put(keyVersionName, versionName);
			jsonObject.put(keyAppName, appName);
			jsonObject.put(keyLastModified, lastModified);
			jsonObject.put(keySourcePath, sourcePath);
		}
		catch (JSONException e)
		{
			LogUtil.error();
		}
		return jsonObject;
	}

	/**
	 * Sets firstInstallTime = paramLong.
	 *
	 * @param paramLong
	 *            Long
	 */
	protected final void setFirstInstallTime(long paramLong)
	{
		firstInstallTime = paramLong;
	}

	/**
	 * Sets lastUpdateTime = paramLong.
	 *
	 * @param paramLong
	 *            Long
	 */
	protected final void setLastUpdateTime(long paramLong)
	{
		lastUpdateTime = paramLong;
	}

	/**
	 * Sets lastModified = paramLong.
	 *
	 * @param paramLong
	 *            Long
	 */
	protected final void setLastModified(long paramLong)
	{
		lastModified = paramLong;
	}

	/**
	 * Sets appName = paramString.
	 *
	 * @param paramString
	 *            String
	 */
	protected final void setAppName(String paramString)
	{
		appName = paramString;
	}

	/**
	 * Sets packageName = paramString.
	 *
	 * @param paramString
	 *            String
	 */
	protected final void setPackageName(String paramString)
	{
		packageName = paramString;
	}

	public final void setVersionName(String version)
	{
		this.versionName = version;
	}

	public final void setSourcePath(String sourcePath)
	{
		this.sourcePath = sourcePath;
	}

}
