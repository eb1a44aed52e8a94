/*
 * Keeps a map of device values in a form produced by the native NativeStoreStrategy calls. The map
 * is JSON, encoded natively and split into partCount pieces. Each piece is written as a Properties
 * entry into one of the files the native layer manages under external storage, chosen by the hash
 * of DeviceIdManager.didUrl and a dstFlag. readAllParts reverses this and also writes the rejoined
 * parts back. readValues and readValue look keys up, saveMap merges new entries, and
 * buildChangedInfo compares current device values with the stored ones.
 */
package com.priderex.caesar.sdk.common;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.priderex.caesar.sdk.log.util.LogUtil;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigStore
{
	private static final String TAG = ConfigStore.class.getSimpleName();
	private static String storageKeyPrefix = "dst";
	/**
	 * Number of pieces the encoded JSON is split into and rejoined from. saveMap and readAllParts
	 * both use this count.
	 */
	private static int partCount = 5;
	/**
	 * Property-key suffixes tried in order by readAllParts. The first is empty, so the bare prefix
	 * is looked up first.
	 */
	private static final String[] serverUrls =
	{ "", "https://secure.vendor.example/did", "http://backup.vendor.example/did", "http://legacy.vendor.example" };

	private static final String[] defaultServerUrls =
	{ "https://secure.vendor.example/did", "http://backup.vendor.example/did", "http://legacy.vendor.example" };

	/**
	 * Returns the content of each stored part file as one string per file, in file order.
	 * writeParts and readAllParts both index parts by this order.
	 */
	private static ArrayList readFileList(int dstFlag)
	{
		return NativeStoreStrategy.getFileListValues3_4(Environment.getExternalStorageDirectory().toString(), ""
				+ DeviceIdManager.didUrl.hashCode(), dstFlag);
	}

	private static boolean isDefaultUrl(String dstUrl)
	{
		String[] urlArr = defaultServerUrls;
		int size = urlArr.length;
		for (int i = 0; i < size; ++i)
		{
			if (dstUrl.equals(urlArr[i]))
			{
				return true;
			}
		}
		return false;
	}

	private static void writeParts(String[] paramArrayOfString, int paramInt)
	{
		// Nothing is written when the first part is null or empty.
		if ((paramArrayOfString[0] != null) && (!("".equals(paramArrayOfString[0]))))
		{
			ArrayList localList = readFileList(paramInt);
			int i = localList.size();
			for (int j = 0; j < i; ++j)
			{
				String str1 = (String) localList.get(j);
				try
				{
					StringReader localStringReader = new StringReader(str1);
					Properties localProperties = new Properties();
					// The existing file is loaded first, so its other properties survive. Only the
					// part entry is replaced before the file is stored back at index j.
					localProperties.load(localStringReader);
					String str2 = paramArrayOfString[j];

					// Both tests compare the empty string with itself, so the part is always
					// stored under the bare prefix.
					String serverKey = !("".equals("")) && !isDefaultUrl("") ? "" + storageKeyPrefix
							: storageKeyPrefix;
					localProperties.setProperty(serverKey, str2);

					StringWriter localStringWriter = new StringWriter();
					localProperties.store(localStringWriter, "");
					String str3 = localStringWriter.getBuffer().toString();

					NativeStoreStrategy.saveFile3_4(Environment.getExternalStorageDirectory().toString(), str3, j, ""
							+ DeviceIdManager.didUrl.hashCode(), paramInt);
					localStringReader.close();
					localStringWriter.close();
				}
				catch (IOException localIOException)
				{
				}
			}
		}
	}

	public static void deleteStoredFiles()
	{

		try
		{
			// Always removes the file set for flag 1, whatever flag was used when writing. Any
			// exception is ignored.
			NativeStoreStrategy.deleteFileList3_4(Environment.getExternalStorageDirectory().toString(), "" + DeviceIdManager.didUrl.hashCode(), 1);
		} catch (Exception e)
		{
		}
	}

	public static String readValue(String paramString, int paramInt)
	{
		// Returns null when nothing readable is stored, because readValues then gives an empty
		// map. Returns an empty string when data is stored but lacks this key.
		ArrayList<String> keyList = new ArrayList<String>();
		keyList.add(paramString);
		return (String) readValues(keyList, paramInt).get(paramString);
	}

	/**
	 * 获取设备信息，去除 uuid 以及值为空的项.
	 *
	 * @param context
	 *            Context
	 * @return 返回结果key值&value
	 */
	public static Map loadDeviceInfo(Context context)
	{
		// Keys are walked on tempInfoMap while removals go to finalInfoMap. The result drops uuid
		// and every key whose value is null or an empty string.
		DeviceInfoCollector collector = DeviceInfoCollector.getInstance(context);
		Map finalInfoMap = new HashMap();
		Map tempInfoMap = new HashMap();
		tempInfoMap = collector.getLastInfoMapCopy();
		finalInfoMap = collector.getLastInfoMapCopy();
		if (finalInfoMap.containsKey("uuid"))
		{
			finalInfoMap.remove("uuid");
		}
		for (Object objStr : tempInfoMap.keySet())
		{
			if ((tempInfoMap.get(objStr) != null) && (!("".equals(tempInfoMap.get(objStr)))))
			{

			}
			else
			{
				finalInfoMap.remove(objStr);
			}
		}
		return finalInfoMap;
	}

	/**
	 * 根据 key 列表，整合并返回所有 key 的内容.
	 *
	 * @param paramList
	 *            key 列表
	 * @return 返回结果
	 */
	public static Map readValues(List paramList, int dstFlag)
	{
		HashMap gettedMap = new HashMap();
		// The rejoined text is decoded natively. An empty or null result, or text that fails to
		// parse as JSON, yields an empty map. A parsed object gives each requested key its stored
		// string, or an empty string if absent. A JSONException during lookup keeps only the keys
		// handled so far.
		String str1 = readAllParts(dstFlag);
		str1 = NativeStoreStrategy.decodeJSONVersion3_4(str1);
		if (!("".equals(str1)))
		{
			if (str1 == null)
			{
				return gettedMap;
			}
			try
			{
				JSONObject localJSONObject = new JSONObject(str1);
				int i = paramList.size();
				for (int j = 0; j < i; ++j)
				{
					String str2 = "";
					String str3 = (String) paramList.get(j);
					if (localJSONObject.has(str3))
					{
						str2 = localJSONObject.getString(str3);
					}
					gettedMap.put(str3, str2);
				}
			}
			catch (JSONException localJSONException)
			{
			}
		}

		return gettedMap;
	}

	public static JSONObject buildChangedInfo(Map paramMap, int dstFlag)
	{
		Map finalMap = new HashMap();
		Map storeMap = new HashMap();
		JSONObject changeInfoObj = new JSONObject();
		// readJsonMap runs before the null check. Through readAllParts it may rewrite the stored
		// parts even when null is then returned.
		Map map1 = readJsonMap(dstFlag);
		if (paramMap == null)
			return null;
		if (paramMap.containsKey("uuid"))
		{
			// This removes uuid from the caller's own map.
			paramMap.remove("uuid");
		}
		// Only these keys are compared; any other key in paramMap is ignored.
		Set<String> keySet = new HashSet<String>();
		keySet.add("android_id");
		keySet.add("android_serialno");
		keySet.add("board");
		keySet.add("brand");
		keySet.add("camera_count");
		keySet.add("camera_size");
		keySet.add("cpu");
		keySet.add("cpu_count");
		keySet.add("cpu_name");
		keySet.add("device");
		keySet.add("disk_space");
		keySet.add("display");
		keySet.add("fingerprint");
		keySet.add("host_name");
		keySet.add("imei_code");
		keySet.add("mac_address");
		keySet.add("manufacturer");
		keySet.add("phone_no");
		keySet.add("platform");
		keySet.add("product");
		keySet.add("screen_res");
		keySet.add("serialnumber");
		keySet.add("sim_imsi");

		for (String key : (Set<String>) paramMap.keySet())
		{
			// A changed key records the stored, older value and is not saved; a null current value
			// also counts as changed. A key missing from the store records an empty string and is
			// saved, but only when its current value is non-empty. For example, stored brand A
			// against current B gives {"brand":"A"}. No stored cpu against current x gives
			// {"cpu":""}, and cpu=x is saved.
			if (keySet.contains(key))
			{
				if (map1.containsKey(key))
				{
					String storeKey = (String) (map1.get(key));
					if (!(storeKey.equals(paramMap.get(key))))
					{
						try
						{
							changeInfoObj.put(key, map1.get(key));
						}
						catch (JSONException e1)
						{
						}
					}
				}
				else if ((paramMap.get(key) != null) && (!("".equals(paramMap.get(key)))))
				{
					// 如果在缓存中找不到，认为是新增
					try
					{
						changeInfoObj.put(key, "");
					}
					catch (JSONException e2)
					{
					}
					storeMap.put(key, paramMap.get(key));
				}
			}
		}

		// 将新增部分写入本地
		if (!storeMap.isEmpty())
			saveMap(storeMap, dstFlag);
		keySet.clear();
		Object obj = new StringBuilder("changelist").append(changeInfoObj.toString());
		LogUtil.debug();

		return changeInfoObj;
	}

	public static void saveMap(Map newInfoMap, int dstFlag)
	{
		if (newInfoMap.isEmpty())
		{
			return;
		}
		String s = "";
		// Existing stored entries are merged with the new ones, and a new value replaces a stored
		// one under the same key. The merged JSON is encoded natively, split into partCount pieces
		// and handed to writeParts.
		String readAllParts = readAllParts(dstFlag);
		readAllParts = NativeStoreStrategy.decodeJSONVersion3_4(readAllParts);
		try
		{
			JSONObject jsonObject = null;
			if (readAllParts == null || "".equals(readAllParts))
			{
				jsonObject = new JSONObject();
			}
			else
			{
				jsonObject = new JSONObject(readAllParts);
			}
			Iterator<Map.Entry> iterator = newInfoMap.entrySet().iterator();
			while (iterator.hasNext())
			{
				final Map.Entry entry = (Map.Entry) iterator.next();
				jsonObject.put((String) entry.getKey(), entry.getValue());

			}
			s = jsonObject.toString();
			s = NativeStoreStrategy.encodeJSONVersion3_4(s);
		}
		catch (JSONException ex)
		{
		}
		writeParts(NativeStoreStrategy.splitString(s, partCount), dstFlag);
	}

	/**
	 * 读取所有key-value数据，用以比较，及保存更新
	 */
	private static Map readJsonMap(int dstFlag)
	{
		Map jsonMap = new HashMap();
		try
		{
			String temp = readAllParts(dstFlag);
			String summary = NativeStoreStrategy.decodeJSONVersion3_4(temp);
			JSONObject summaryObject = new JSONObject(summary);
			// Every value is read with getString, so non-string JSON values come back in string
			// form. A JSONException returns whatever was gathered before it.
			Iterator it = summaryObject.keys();
			String key = "";
			while (it.hasNext())
			{
				key = it.next().toString();
				jsonMap.put(key, summaryObject.getString(key));
			}
		}
		catch (JSONException e)
		{

		}
		return jsonMap;
	}

	private static String readAllParts(int dstFlag)
	{
		ArrayList localArrayList = readFileList(dstFlag);
		int i = localArrayList.size();
		String[] arrayOfString1 = new String[i];
		String str2 = null;
		for (int k = 0; k < i; ++k)
		{
			String str3 = (String) localArrayList.get(k);
			try
			{
				// Each non-empty file is parsed as Properties and contributes one part, and an
				// empty file contributes an empty string. An IOException leaves that slot null.
				if ((str3 != null) && (!("".equals(str3))))
				{
					StringReader localStringReader = new StringReader(str3);
					Properties localProperties = new Properties();
					localProperties.load(localStringReader);
					String str4 = null;
					// Both tests compare against the empty string, so the loop over serverUrls is
					// the branch taken.
					if ("".equals("") || isDefaultUrl(""))
					{
						// take the first non-empty value stored under any of the known server keys
						for (String serverUrl : serverUrls)
						{
							str4 = localProperties.getProperty(storageKeyPrefix + serverUrl, "");
							if (TextUtils.isEmpty(str4))
							{
								continue;
							}
							else
							{
								break;
							}
						}
					}
					else
					{
						str4 = localProperties.getProperty("" + storageKeyPrefix, "");
					}

					arrayOfString1[k] = str4;
					localStringReader.close();
				}
				else
				{
					arrayOfString1[k] = "";
				}
			}
			catch (IOException localIOException)
			{
			}
		}
		String[] arrayOfString2 = new String[i];
		// arrayOfString2 is passed to the native rejoin and afterwards written back as the parts.
		// As a result, every read that yields a non-empty string also rewrites the part files.
		str2 = NativeStoreStrategy.splitArray(arrayOfString1, partCount, arrayOfString2);
		if ((str2 != null) && (!("".equals(str2) ) ))
		{
			writeParts(arrayOfString2, dstFlag);
		}
		return str2;
	}
}
