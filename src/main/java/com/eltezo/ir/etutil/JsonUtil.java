/*
 * Loads remote-control JSON assets and hands the parsed results to callbacks. Each public getter
 * pairs a device kind with a SrcPath asset and calls one of three private parsers. Each parser
 * starts a new thread, reads the whole asset through getJson, parses a top-level JSON array, then
 * calls the listener on that worker thread rather than the caller's. parseCmdData collects each
 * entry's decrypted cmd value, parseBrandList a localized name and a data array, and
 * parseModelList a localized name plus parallel number and type lists. Malformed entries are
 * logged and skipped, and a file that cannot be parsed produces no callback.
 */
package com.eltezo.ir.etutil;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * json解析工具
 */

public class JsonUtil {

	/**
	 * 读取 assets 中的 json 文件内容
	 * 
	 * @param fileName
	 *            文件名称
	 * @return 文件内容
	 */
	private static String getJson(Context context, String fileName) {

		StringBuilder stringBuilder = new StringBuilder();
		try {
			AssetManager assetManager = context.getAssets();
			BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)));
			String line;
			// readLine drops line terminators, so the lines are joined directly. The JSON still
			// parses because whitespace between tokens is optional.
			while ((line = bf.readLine()) != null) {
				stringBuilder.append(line);
			}
		} catch (IOException e) {
			// A missing asset or a read error returns only what was read, often an empty string.
			// The caller's new JSONArray then throws, and the callback is skipped.
			e.printStackTrace();
		}
		return stringBuilder.toString();
	}

	/**
	 * 解析所有遥控指令
	 * 
	 * @param fileName
	 *            json文件名称
	 * @param cmdData
	 *            接口
	 */
	private static void parseCmdData(final Context context, final String fileName, final ICmdData cmdData) {
		// The getters return at once, and the callback runs later on this thread. A listener that
		// touches views must pass the data to the main thread itself.
		new Thread(new Runnable() {
			@Override
			public void run() {

				final String json = getJson(context, fileName);
				List<String> cmdDatas = new ArrayList<>();

				try {
					JSONArray jsonArray = new JSONArray(json);
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject temp = jsonArray.getJSONObject(i);
						try {
							// An entry is skipped if it has no cmd string or its value fails to
							// decrypt. The list can then be shorter than the array, and positions
							// may not match the entries.
							String value = temp.getString("cmd");
							try {
								String decrypt = AESUtil.decrypt(value);
								cmdDatas.add(decrypt);
							} catch (Exception e) {
								e.printStackTrace();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					// The callback fires only after the loop ends, with whatever entries survived,
					// which may be an empty list.
					if (cmdData != null) { // 遥控指令 回调

						cmdData.loadCmdData(cmdDatas);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 解析 品牌名称列表
	 * 
	 * @param fileName
	 *            json文件名称
	 * @param brand
	 *            接口
	 */
	private static void parseBrandList(final Context context, final String fileName, final IBrand brand) {
		new Thread(new Runnable() {
			@Override
			public void run() {

				// Read once per parse, so one list never mixes the two languages.
				boolean localeLanguage = LanguageUtil.getLocaleLanguage(); // 判断是否使用中文名称
				final String json = getJson(context, fileName);
				List<String> brandList = new ArrayList<>(); //品牌集合
				List<List<String>> datas = new ArrayList<>(); // 索引集合
				try {
					JSONArray jsonArray = new JSONArray(json);
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						try {
							String ch;
							String en;
							if (localeLanguage) {
								ch = jsonObject.getString("ch"); //中文命名
								brandList.add(ch);
							} else {
								en = jsonObject.getString("en");
								brandList.add(en); //英文命名
							}

							// 获取json数组里的data(索引)数组里的数
							List<String> tempCity = new ArrayList<>();
							JSONArray dataJsonArray = jsonObject.getJSONArray("data");
							for (int j = 0; j < dataJsonArray.length(); j++) {
								String value = dataJsonArray.get(j).toString();
								tempCity.add(j, value); // 索引名称
							}
							// add(i, ...) needs datas to already hold i lists, which is true only
							// while every earlier entry parsed completely.
							datas.add(i, tempCity); //索引集合
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					if (brand != null) {
						brand.loadBrand(brandList, datas);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 解析机型列表
	 * 
	 * @param fileName
	 *            json文件名称
	 * @param model
	 *            接口
	 */
	private static void parseModelList(final Context context, final String fileName, final IModel model) {
		new Thread(new Runnable() {
			@Override
			public void run() {

				boolean localeLanguage = LanguageUtil.getLocaleLanguage(); // 判断是否使用中文名称
				final String json = getJson(context, fileName);
				List<String> brand = new ArrayList<>(); // 集合
				// Gets two keys, allIndexList and allTypeList, each holding one inner list per
				// brand entry.
				Map<String, List<List<String>>> allListMap = new HashMap<>(); // 存储数据map （索引集合、type集合）
				List<List<String>> allIndexList = new ArrayList<>();
				List<List<String>> allTypeList = new ArrayList<>();
				try {
					JSONArray jsonArray = new JSONArray(json); // 包含多个json数组对象
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						try {
							String ch;
							String en;
							if (localeLanguage) {
								ch = jsonObject.getString("ch");
								// add(i, ...) needs brand to already hold i names, so every
								// earlier entry must have parsed fully.
								brand.add(i, ch);  // 品牌名称
							} else {
								en = jsonObject.getString("en");
								brand.add(i, en);
							}

							// 获取json数组里的information(索引)数组里的数
							List<String> tempIndexList = new ArrayList<>();
							List<String> tempTypeList = new ArrayList<>();
							JSONArray mArray = jsonObject.getJSONArray("information");
							for (int j = 0; j < mArray.length(); j++) {
								JSONObject temp = mArray.getJSONObject(j);
								String number = temp.getString("number"); // 找出 information对象中 number值
								String type = temp.getString("type"); // 找出 information对象中 type值

								// number and type go in at the same position j, so index j in one
								// list pairs with type j in the other.
								tempIndexList.add(j, number); // number这个json数组的每一个元素
								tempTypeList.add(j, type); //type这个json数组的每一个元素
							}
							allIndexList.add(i, tempIndexList); // 索引
							allTypeList.add(i, tempTypeList); // 设备
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					allListMap.put("allIndexList", allIndexList);
					allListMap.put("allTypeList", allTypeList);

					if (model != null) {
						model.loadModel(brand, allListMap);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	//*************************************************** 对外接口 ************************************


	/* 获取遥控指令 */

	/**
	 * 空调Cmd
	 */
	public static void getCmdListAir(Context context, ICmdData cmdData) {
		// Like every getter below, this returns immediately, and cmdData receives the decrypted
		// commands later on a worker thread.
		parseCmdData(context, SrcPath.DATA_AIR, cmdData);

	}

	/**
	 * Dvdcmd
	 */
	public static void getCmdListDvd(Context context, ICmdData cmdData) {
		parseCmdData(context, SrcPath.DATA_DVD, cmdData);
	}

	/**
	 * 风扇Cmd
	 */
	public static void getCmdListFan(Context context, ICmdData cmdData) {
		parseCmdData(context, SrcPath.DATA_FAN, cmdData);
	}

	/**
	 * 网络机顶盒Cmd
	 */
	public static void getCmdListNetSetTopBox(Context context, ICmdData cmdData) {
		parseCmdData(context, SrcPath.DATA_WSTB, cmdData);
	}

	/**
	 * 投影仪Cmd
	 */
	public static void getCmdListPeojector(Context context, ICmdData cmdData) {
		parseCmdData(context, SrcPath.DATA_PJT, cmdData);
	}

	/**
	 * 机顶盒Cmd
	 */
	public static void getCmdListSetTopBox(Context context, ICmdData cmdData) {
		parseCmdData(context, SrcPath.DATA_STB, cmdData);
	}

	/**
	 * TVCmd
	 */
	public static void getCmdListTV(Context context, ICmdData cmdData) {
		parseCmdData(context, SrcPath.DATA_TV, cmdData);
	}


	/* 获取品牌数据 */

	/**
	 * 空调品牌列表
	 */
	public static void getBrandListAir(Context context, IBrand brand) {
		// loadBrand receives names in the language chosen by the locale, and datas holds one index
		// list per brand in the same order.
		parseBrandList(context, SrcPath.BRADN_AIR, brand);
	}

	/**
	 * Dvd品牌列表
	 */
	public static void getBrandListDvd(Context context, IBrand brand) {
		parseBrandList(context, SrcPath.BRADN_DVD, brand);
	}

	/**
	 * 风扇品牌列表
	 */
	public static void getBrandListFan(Context context, IBrand brand) {
		parseBrandList(context, SrcPath.BRADN_FAN, brand);
	}

	/**
	 * 网络机顶盒品牌列表
	 */
	public static void getBrandListNetSetTopBox(Context context, IBrand brand) {
		parseBrandList(context, SrcPath.BRADN_WSTB, brand);
	}

	/**
	 * 投影仪品牌列表
	 */
	public static void getBrandListPeojector(Context context, IBrand brand) {
		parseBrandList(context, SrcPath.BRADN_PJT, brand);
	}

	/**
	 * 机顶盒品牌列表
	 */
	public static void getBrandListSetTopBox(Context context, IBrand brand) {
		parseBrandList(context, SrcPath.BRADN_STB, brand);
	}

	/**
	 * TV品牌列表
	 */
	public static void getBrandListTV(Context context, IBrand brand) {
		parseBrandList(context, SrcPath.BRADN_TV, brand);
	}


	/* 获取模型数据 */

	/**
	 * 空调模型列表
	 */
	public static void getModelListAir(Context context, IModel model) {
		// loadModel gets the brand names plus a map whose allIndexList and allTypeList line up
		// with those names by position.
		parseModelList(context, SrcPath.MODEL_AIR, model);
	}

	/**
	 * Dvd模型列表
	 */
	public static void getModelListDvd(Context context, IModel model) {
		parseModelList(context, SrcPath.MODEL_DVD, model);
	}

	/**
	 * 网络机顶盒模型列表
	 */
	public static void getModelListNetSetTopBox(Context context, IModel model) {
		parseModelList(context, SrcPath.MODEL_WSTB, model);
	}

	/**
	 * TV模型列表
	 */
	public static void getModelListTV(Context context, IModel model) {
		parseModelList(context, SrcPath.MODEL_TV, model);
	}
}
