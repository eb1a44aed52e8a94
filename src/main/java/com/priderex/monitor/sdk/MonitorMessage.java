package com.priderex.monitor.sdk;

/**
 * 风险检测信息回调时的参数
 */
public class MonitorMessage {
	/**
	 * A status of 1000 means the risk check succeeded; -2006 means a previous check was still
	 * running.
	 */
	public int status;    /*返回状态信息*/
	public String desc;   /*返回描述信息*/
	public int level;     /*返回风险等级*/
	/**
	 * These flags stay false unless handleMessage sets them, and which ones it fills depends on
	 * type.
	 */
	public boolean isRoot = false;     /*root权限存在*/
	public boolean isEmulator = false; /*模拟器存在*/
	public boolean hasCheat = false;   /*作弊工具存在*/
	public boolean hasViurs = false;   /*病毒文件存在*/
	public boolean hasPiracy = false;   /*盗版文件存在*/
	public boolean hasExist = false;   /*安装包存在文件修改*/
	public boolean smallSdk = false;

    public boolean isDebug = false;    /*是否被调试*/
    public boolean soHook = false;    /*是否so被hook*/
    public boolean dexHook = false;    /*是否dex被hook*/
    public boolean isHijack = false;    /*是否被劫持*/
    public boolean rePackage = false;    /*是否被重打包*/

	public String type = "";    /*返回的是哪种检测的回调数据（""：风险检测；"Monitor"：运行监控）*/

}
