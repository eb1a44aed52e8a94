package com.priderex.monitor.sdk;

import android.content.Context;

public class MonitorContext
{
	private Context context;
	private String url;
	/**
	 * APPID and APPKEY are static, so every MonitorContext shares one pair; getDeviceRisk copies
	 * them into MonitorSdk on each call.
	 */
	public static String APPID;
	public static String APPKEY;

	/**
	 * 设置请求地址
	 * 
	 * @param url 请求地址
	 */
	public void setUrl(String url)
	{
		this.url = url;
	}
	public String getUrl()
	{
		return url;
	}

	/**
	 * 设置调用的 Context
	 * @param context 调用 Context
	 */
	public void setContext(Context context)
	{
		this.context = context;
	}
	public Context getContext()
	{
		return context;
	}

    /**
     * 设置平台分配的APPID
     * @param appID
     */
    public static void setAppid(String appID)
	{
		APPID = appID;
	}

    /**
     * 设置平台分配的APPKEY
     * @param appKEY
     */
	public static void setAppkey(String appKEY)
	{
		APPKEY = appKEY;
	}

}
