/*
 * Starts the app's SDKs and libraries when the process launches, and keeps gateway and device
 * state in static fields for the whole process. onCreate builds the dependency component and wires
 * session callbacks that send the user to login. initThirdPart then creates the gateway serial
 * object, starts the smart-home library and registers a broadcast receiver. That receiver fills
 * deviceInfos from new-device callbacks and tracks the current gateway. Other code reads this
 * state through the static fields, findDoorLockExist and getSerial.
 */
package com.eldatia.cloudintercom.application;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.StrictMode;
import android.support.multidex.MultiDex;

import cn.sharesdk.framework.ShareSDK;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blackflagbin.common.facade.CommonLibrary;
import com.blackflagbin.common.listener.OnTokenExpiredListener;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.clj.fastble.BleManager;
import com.eltezo.libsmarthome.application.LibApp;
import com.eltezo.zllctl.DeviceInfo;
import com.eltezo.zllctl.GatewayInfo;
import com.eltezo.zllctl.Serial;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;
import com.eldatia.cloudintercom.BuildConfig;
import com.eldatia.cloudintercom.Manifest;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.constants.Constants;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.UserInfoUtil;
import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.component.DaggerAppComponent;
import com.eldatia.cloudintercom.di.module.AppModule;
import com.eldatia.cloudintercom.di.module.HttpModule;
import com.eldatia.cloudintercom.service.CloudIntentService;
import com.eldatia.cloudintercom.service.CloudPushService;
import com.eldatia.cloudintercom.ui.activity.login.LoginActivity;
import com.eldatia.cloudintercomlibrary.CloudIntercomLibrary;
import com.eldatia.locklibrary.facade.LockLibrary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class App extends Application {

    /**
     * The receiver adds only entries whose device id is 10, and it swaps in a new empty list when
     * the gateway's snid changes, so anyone holding the old list reference stops seeing updates.
     */
    public static ArrayList<DeviceInfo> deviceInfos = new ArrayList<>();
    public static Map<String,DeviceInfo> lockMap = new HashMap<>();
    public static GatewayInfo mGatewayInfo;
    public static boolean sIsFirstInApp = true;
    public static String iflytekId = "YOUR_IFLYTEK_APP_ID";
    /**
     * Set at the start of onCreate, so getInstance returns null before then.
     */
    private static App sInstance;
    public static Serial mSerial;//飞比网关 对象
    public LibApp mLibApp;//飞比智能家居 入口类
    public  static String lastGatewaySnid = "";
    /**
     * Acts on callbacks from the smart-home library according to the Type extra and ignores Type
     * values it does not handle.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getStringExtra("Type")) {
                case "com.feibi.callback.newDevice":
                    DeviceInfo dInfo = intent.getParcelableExtra("dinfo");
                    short deviceId = dInfo.getDeviceId();

                    int uId = dInfo.getUId();
                    // Keeps only device id 10: a listed device with the same uId is replaced in
                    // place, otherwise the new one is appended. Example: with uIds [5, 7] listed,
                    // a report for uId 7 gets index 1 from isExist and overwrites it, so the list
                    // still has two entries.
                    if (deviceId == 10) {
                        if (isExist(uId) == -1)
                            deviceInfos.add(dInfo);
                        else {
                            deviceInfos.set(isExist(uId), dInfo);
                        }
                    }
                    break;
                case "com.feibi.callback.getGateWayInfo":
                    GatewayInfo gatewayInfo = intent.getParcelableExtra("mGatewayInfo");
                    // The first gateway reported is stored. A later report with the same snid
                    // keeps the existing object, while a different snid starts an empty device
                    // list and switches to the new gateway.
                    if (mGatewayInfo == null) {
                        mGatewayInfo = gatewayInfo;
                    }else{
                        if(!mGatewayInfo.snid.equals(gatewayInfo.snid)){
                            deviceInfos = new ArrayList<DeviceInfo>();
                            mGatewayInfo = gatewayInfo;
                        }
                    }
                    System.out.println(mGatewayInfo.toString());
                    break;
                default:
                    break;
            }
        }
    };
    private AppComponent mAppComponent;

    public static App getInstance() {
        return sInstance;
    }

    /**
     * Returns the index of the first device with id 10 and a matching uid, or -1 if none matches;
     * unlike isExist, it skips entries with other device ids.
     */
    public static int findDoorLockExist(int uid) {
        for (int i = 0; i < deviceInfos.size(); i++) {
            DeviceInfo dinfo = deviceInfos.get(i);
            if (dinfo.getDeviceId() == 10) {
                int nId = dinfo.getUId();
                if (uid == nId) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Secondary dex files are loaded here, before onCreate runs any class that lives in them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Installs a VM policy built with no detections enabled, replacing the VM policy that was
        // active before.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        // Assigned before the other initialization steps, so getInstance works for the rest of
        // startup.
        sInstance = this;
        mAppComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .httpModule(new HttpModule())
                .build();
        Utils.init(this);
        UserInfoUtil.init(this);
        ARouter.init(this);
        // On an expired token, stored user info is cleared before the login screen opens, so the
        // stale credentials are already gone when login appears.
        CommonLibrary.getInstance().init(this, BuildConfig.APP_URL, ApiService.class, new OnTokenExpiredListener() {
            @Override
            public void onTokenExpired() {
                UserInfoUtil.removeUserInfo();
                startLoginActivity(getApplicationContext(), LoginActivity.class);
            }
        });
        // The lock library's callback opens login without clearing user info; returning null
        // satisfies the Kotlin Unit-returning function type.
        LockLibrary.INSTANCE.setup(this, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                startLoginActivity(getApplicationContext(), LoginActivity.class);
                return null;
            }
        });

        // Builds the lock library's request headers once at startup from shared preferences: the
        // stored int user id, turned into a string, and the saved token.
        HashMap<String, String> map = new HashMap<>();
        map.put(Constants.ACCID, SPUtils.getInstance(Constants.SP_FILE_NAME).getInt(Constants.User.USER_ID) + "");
        map.put("R-TOKEN", SPUtils.getInstance(Constants.SP_FILE_NAME).getString(Constants.TOKEN));
        LockLibrary.INSTANCE.setHeaderMap(map);
        ZXingLibrary.initDisplayOpinion(this);
        initThirdPart();
        BleManager.getInstance().init(this);
    }

    /**
     * NEW_TASK is required because the context is the application, not an activity; CLEAR_TASK
     * drops the existing back stack, so the user cannot go back into screens from the ended
     * session.
     */
    private static void startLoginActivity(Context context, Class activity) {
        Intent intent = new Intent(context, activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    private void initThirdPart() {
        //初始化网关
        initSerial();
        //初始化飞比智能家居的库文件
        mLibApp = new LibApp(getApplicationContext());
        // Registered after the library starts, and only accepts the callback action from senders
        // that hold the permission declared in Manifest.
        mLibApp.initApp();
        registerReceiver(mReceiver, new IntentFilter("com.feibi.callback"), Manifest.permission.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION, null);
        // SDK初始化，第三方程序启动时，都要进行SDK初始化工作
        PushManager.getInstance().initialize(this, CloudPushService.class);
        //注册个推消息接收服务
        PushManager.getInstance().registerPushIntentService(this, CloudIntentService.class);
        //初始化友盟统计
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        //初始化分享
        ShareSDK.initSDK(this);
        //初始化对讲SDK
        CloudIntercomLibrary.getInstance().init(getApplicationContext());
        // When another login replaces this account, it is handled like an expired token: user info
        // is cleared and login opens in a fresh task.
        CloudIntercomLibrary.getInstance().setOnAccountReplacedListener(new CloudIntercomLibrary.OnAccountReplacedListener() {
            @Override
            public void onAccountReplaced() {
                UserInfoUtil.removeUserInfo();
                startLoginActivity(getApplicationContext(), LoginActivity.class);
            }
        });
        CloudIntercomLibrary.getInstance().setIconResId(R.mipmap.icon_logo);
    }

    /**
     * Creates the static Serial only on first use and reuses it afterwards, but binds it to the
     * current application context on every call.
     */
    private void initSerial() {
        if (mSerial == null) {
            mSerial = new Serial();
        }
        mSerial.setmContext(getApplicationContext());
    }

    //返回网关对象
    public Serial getSerial() {
        return mSerial;
    }

    //退出App 释放网关资源
    public void exit() {
        if (mSerial != null)
            mSerial.releaseSource();
    }

    /**
     * Returns the first index whose uId matches, whatever the device id, or -1; the receiver calls
     * it twice per report, once to test and once to get the index.
     */
    private int isExist(int bluId) {
        int length = deviceInfos.size();
        for (int i = 0; i < length; i++) {
            if (bluId == deviceInfos.get(i).getUId())
                return i;
        }
        return -1;
    }

    public AppComponent getAppComponent() {
        return mAppComponent;
    }
}
