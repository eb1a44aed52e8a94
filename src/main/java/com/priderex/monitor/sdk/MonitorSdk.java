/*
 * Starts background checks and hands their results back to the app through callbacks.
 * getDeviceRisk and isHijacking each start a worker thread with a Handler bound to this object, so
 * result messages return to handleMessage on the caller's Looper thread. There, messages with what
 * 100 go to hijackCallback and all others are parsed as a JSON risk response for callback. The
 * static appId and appKey are shared with crashLog and the state reports, and the checking flag
 * refuses a second getDeviceRisk until the previous response has been handled.
 */
package com.priderex.monitor.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.priderex.monitor.sdk.detect.EnvironmentCheckTask;
import com.priderex.monitor.sdk.detect.RunningInfoUploader;
import com.priderex.monitor.sdk.monitor.AppInfoReporter;
import com.priderex.monitor.sdk.monitor.CrashHandler;
import com.priderex.monitor.sdk.monitor.RsaEncryptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * API调用入口.
 *
 */
public class MonitorSdk implements Handler.Callback{
	/*** 唯一实例. */
	private static MonitorSdk instance;
	/*** 应用程序APPID. */
	private static String appId;
	/*** 应用程序APPKEY. */
	private static String appKey;
	/*** 终端检测结束监听回调函数. */
	private MonitorCallback callback;
	/*** 劫持检测结束监听回调函数. */
	private MonitorCallback hijackCallback;
    /*** 终端信息检测是否可用. */
    private static boolean checking = true;

	public static final String VERSION = "1.0.0";/*** 版本号. */

	private JSONObject systemInfo;/*** 系统信息. */
    private JSONObject networkInfo;/*** 网络信息. */
    private JSONObject currentAppInfo;/*** 当前运行APP信息. */

	/**
	 * Lazily creates one shared instance, so the callbacks stored by one caller are replaced by
	 * the next caller's.
	 */
	public static MonitorSdk getInstance()
	{
		if (instance == null) {
			instance = new MonitorSdk();
		}
		return instance;
	}

	/**
	 * 执行设备风险检测
	 * 
	 * @param context 调用 Context
	 * @param callback 回调函数
	 */
	public void getDeviceRisk(MonitorContext context, MonitorCallback callback)
	{
		// Copies the credentials only when non-null, so values given earlier through setAppid or
		// setAppkey survive when the MonitorContext statics were never set.
		if (MonitorContext.APPID != null) {
			MonitorSdk.appId = MonitorContext.APPID;
		}
		if (MonitorContext.APPKEY != null) {
			MonitorSdk.appKey = MonitorContext.APPKEY;
		}

		/**当设备检测被调用，执行结束前，不能再次被触发**/
		if(!checking){
			// checking is false while a detection is in flight. The refused caller gets status
			// -2006 and level 0 via actionFailed, and the stored callback is left alone so the
			// pending result still reaches the first caller.
			MonitorMessage monitorMessage = new MonitorMessage();
			monitorMessage.status = -2006;
			monitorMessage.level = 0;
			monitorMessage.desc = "设备检测中，请稍候再试!";
			callback.actionFailed(monitorMessage);
			return;
		}

		this.callback = callback;
		// Handler(Callback) binds to the calling thread's Looper and throws if that thread has
		// none, so this must be called on a Looper thread such as the main thread, where
		// handleMessage will then run.
		Handler handler = new Handler(this);
		Context appContext = context.getContext();
		// The task gets the MonitorContext statics directly, plus the bundle key "responseStr"
		// under which handleMessage later reads the response.
		EnvironmentCheckTask environmentCheckTask = new EnvironmentCheckTask(MonitorContext.APPID, MonitorContext.APPKEY, appContext, handler, "responseStr", context.getUrl());
		/*多线程执行环境检测方法*/
		Thread environmentCheckThread = new Thread(environmentCheckTask);
		environmentCheckThread.start();

		// The flag is cleared after start(), but the result can only arrive through the Looper. A
		// call made on that Looper thread therefore always reaches this line before handleMessage
		// can run.
		checking = false;
	}

	@Override
	public boolean handleMessage(Message msg) {

        if(msg.what == 100){/*Monitor检测结果回调*/
            // Bundle.getBoolean returns false for an absent key, so any flag the sender omits
            // reads as not detected.
            boolean isDebug = msg.getData().getBoolean("isDebug");
            boolean soHook = msg.getData().getBoolean("soHook");
            boolean dexHook = msg.getData().getBoolean("dexHook");
            boolean isHijack = msg.getData().getBoolean("isHijack");
            boolean rePackage = msg.getData().getBoolean("rePackage");

            /*回调数据处理*/
            MonitorMessage monitorMessage = new MonitorMessage();
            monitorMessage.isDebug=isDebug;
            monitorMessage.soHook=soHook;
            monitorMessage.dexHook=dexHook;
            monitorMessage.isHijack=isHijack;
            monitorMessage.rePackage=rePackage;
            monitorMessage.type="Monitor";

            /*风险检测结果回调成功函数*/
            hijackCallback.actionSucceed(monitorMessage);
        }
        else{/*风险检测结果回调*/
            // Re-enabled before parsing, so even a malformed response lets getDeviceRisk run
            // again.
            checking=true;
            // Starts at 0, so the catch block reports 0 when "code" is missing. If "code" parsed
            // but a later key fails, the parsed code is reported instead.
            int status = 0;

            try {
                // A missing entry becomes the text "null", which new JSONObject rejects with
                // JSONException, sending control to the failure branch.
                String jsonData = String.valueOf(msg.getData().get("responseStr"));
                JSONObject jsonObject=new JSONObject(jsonData);

                status =jsonObject.getInt("code");
                int level = jsonObject.getInt("level");
                String desc = jsonObject.getString("message");
                int flag=jsonObject.getInt("flag");

                /*回调数据处理*/
                final MonitorMessage monitorMessage = new MonitorMessage();
                monitorMessage.status = status;
                monitorMessage.level = level;
                monitorMessage.desc = desc;

                // Each bit sets one boolean on its own. For example, flag 9 is 0x8 | 0x1, giving
                // isRoot and hasViurs, while bits above 0x40 are ignored.
                if((flag&0x1)!=0){
                    monitorMessage.hasViurs=true;
                }
                if((flag&0x2)!=0){
                    monitorMessage.hasPiracy=true;
                }
                if((flag&0x4)!=0){
                    monitorMessage.hasExist=true;
                }
                if((flag&0x8)!=0){
                    monitorMessage.isRoot=true;
                }
                if((flag&0x10)!=0){
                    monitorMessage.hasCheat=true;
                }
                if((flag&0x20)!=0){
                    monitorMessage.isEmulator=true;
                }
                if((flag&0x40)!=0){
                    monitorMessage.smallSdk=true;
                }

                /*风险检测结果回调成功函数*/
                if (1000 == status) {
                    // Only status 1000 counts as success. Any other code reaches actionFailed,
                    // still carrying level, desc and the decoded flags.
                    callback.actionSucceed(monitorMessage);
                }
                else {/*风险检测结果回调失败函数*/
                    callback.actionFailed(monitorMessage);
                }

            } catch (JSONException e) {

                /*回调数据处理*/
                MonitorMessage msgs = new MonitorMessage();
                // Only the status is filled. Level stays 0, desc null and every flag false.
                msgs.status = status;

                /*风险检测结果回调失败函数*/
                callback.actionFailed(msgs);
            }
        }
        return false;
	}

	/**
	 * 日志抓取方法
	 *
	 * @param context 调用 Activity
	 */
	public void crashLog(Context context)
	{
		// Becomes the uncaught-exception handler for every thread and reports at once. It takes
		// appId and appKey from the statics, so setAppid/setAppkey or an earlier getDeviceRisk
		// must come first, or it gets nulls.
		CrashHandler crashHandler = new CrashHandler(context);
		String appId = MonitorSdk.appId;
		String appKey = MonitorSdk.appKey;
		Thread.setDefaultUncaughtExceptionHandler(crashHandler);
		CrashHandler.appId = appId;
		CrashHandler.appKey = appKey;
		crashHandler.reportCrashLog();
	}

    /**
     * App恢复运行时调用，上报App状态
     *
     * @param context 调用 Activity
    */
    public void onresume_state(Context context) {

        RsaEncryptor rsaEncryptor = RsaEncryptor.getInstance();
        String appId = MonitorSdk.appId;
        String appKey = MonitorSdk.appKey;

        String timeStr = rsaEncryptor.getCurrentTime();
        String className;
        if (context != null) {
            String curClassName = context.toString();
            // Keeps the part of toString before '@'. For example, "com.example.MainActivity@1a2b"
            // gives "com.example.MainActivity", and a toString without '@' is kept whole.
            className = curClassName.split("@")[0];
        }
        else {
            className = "";
        }

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("classname", className);
            jsonObject.put("appState", "Start");
            jsonObject.put("timeStr", timeStr);

            // Uploads on its own thread so the lifecycle call returns at once, and no result is
            // reported back.
            RunningInfoUploader runningInfoUploader = new RunningInfoUploader(appId, appKey, jsonObject, context);
            Thread runningInfoUploaderThread = new Thread(runningInfoUploader);
            runningInfoUploaderThread.start();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * App退出或者后台的时候调用，上报App状态
     *
     * @param context 调用 Activity
     */
    public void onpause_state(Context context) {

        RsaEncryptor rsaEncryptor = RsaEncryptor.getInstance();
        String appId = MonitorSdk.appId;
        String appKey = MonitorSdk.appKey;

        String timeStr = rsaEncryptor.getCurrentTime();
        String className;
        if (context != null) {
            String curClassName = context.toString();
            className = curClassName.split("@")[0];
        }
        else {
            className = "";
        }

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("classname", className);
            // The only difference from onresume_state is this appState value, Stop instead of
            // Start.
            jsonObject.put("appState", "Stop");
            jsonObject.put("timeStr", timeStr);

            RunningInfoUploader runningInfoUploader = new RunningInfoUploader(appId, appKey, jsonObject, context);
            Thread runningInfoUploaderThread = new Thread(runningInfoUploader);
            runningInfoUploaderThread.start();

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * App运行时劫持检测方法
     *
     * @param context 调用 Context
     * @param callback 回调函数
     */
    public void isHijacking(MonitorContext context, MonitorCallback callback) {
        // Kept apart from the detection callback, so a pending getDeviceRisk result still goes
        // to its own caller.
        this.hijackCallback = callback;
        // Results come back through handleMessage, whose what == 100 branch passes them to
        // hijackCallback.
        Handler handler = new Handler(this);
        AppInfoReporter appInfoReporter = new AppInfoReporter(context, handler);

        Thread appInfoReportThread = new Thread(appInfoReporter);
        appInfoReportThread.start();
    }

    /**
     * SDK使用设置AppId
     *
     * @param Appid
     */
    public static void setAppid(String Appid) {
        // Overwritten by the next getDeviceRisk call when MonitorContext.APPID is set.
        appId = Appid;
    }

    /**
     * SDK使用设置AppKey
     *
     * @param Appkey
     */
    public static void setAppkey(String Appkey) {
        // Like setAppid, this is replaced by the next getDeviceRisk when MonitorContext.APPKEY is
        // non-null.
        appKey = Appkey;
    }

    /**
     * 设置系统信息
     */
    public void setSystemInfo(JSONObject systemInfo) {
        this.systemInfo = systemInfo;
    }
    public JSONObject getSystemInfo() {
        return systemInfo;
    }

    public void setNetworkInfo(JSONObject networkInfo) {
        this.networkInfo = networkInfo;
    }
    public JSONObject getNetworkInfo() {
        return networkInfo;
    }
    public void setCurrentAppInfo(JSONObject currentAppInfo) {
        this.currentAppInfo = currentAppInfo;
    }
    public JSONObject getCurrentAppInfo() {
        return currentAppInfo;
    }
}
