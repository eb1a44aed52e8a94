package com.priderex.caesar.sdk.common;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.WebView;

import com.priderex.caesar.sdk.EnumTag;
import com.priderex.caesar.sdk.PriderexBaseContext;
import com.priderex.caesar.sdk.crash.CrashHandler;
import com.priderex.caesar.sdk.network.StringHolder;
import com.priderex.caesar.sdk.util.log.DidLogger;
import com.priderex.caesar.sdk.config.DeviceConfig;
import com.priderex.caesar.sdk.config.impl.DeviceConfigFactory;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceInfoCollector {
    private String uuid;
    private static DeviceInfoCollector instance;
    private Context context;
    private TelephonyManager telephonyManager;
    private LocationManager locationManager;
    private WindowManager windowManager;
    private WifiManager wifiManager;
    private ConnectivityManager connectivityManager;

    private String appType;

    public static boolean useCustomParams = false;

    private DeviceConfig deviceConfig;
    private Map lastInfoMap;

    public static int retryCount = 0;


    private DeviceInfoCollector(Context context) {
        this.context = context;
        if(this.telephonyManager == null) {
            try {
                this.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            } catch (SecurityException e) {
            }
        }

        if(this.windowManager == null) {
            try {
                this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            } catch (SecurityException e) {
            }
        }

        if (this.locationManager == null) {
            try {
                this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            }catch (SecurityException se) {
            }
        }

        if(this.wifiManager == null) {
            try {
                this.wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            } catch (SecurityException e) {
            }
        }

        if(this.connectivityManager == null) {
            try {
                this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            } catch (SecurityException e) {
            }
        }
    }

    public static synchronized DeviceInfoCollector getInstance(Context context) {
        if(instance == null) {
            instance = new DeviceInfoCollector(context);
        }
        return instance;
    }



    private static String scanResultsJson(WifiManager wifiManager) {
        JSONArray wifiJsonArray = new JSONArray();
        try {
            List<ScanResult> scanResults = wifiManager.getScanResults();
            Map<String, Integer> wifiNameMap = new HashMap<String, Integer>();
            for (ScanResult item:scanResults) {
                if (!wifiNameMap.containsKey(item.SSID)) {
                    wifiNameMap.put(item.SSID, item.level);
                    JSONObject wifiObj = new JSONObject();
                    wifiObj.put("ssid",item.SSID);
                    wifiObj.put("bssid",item.BSSID);
                    wifiObj.put("level",item.level);
                    wifiObj.put("frequency",item.frequency);
                    wifiJsonArray.put(wifiObj);
                }
            }
        } catch (Exception e) {
        }

        return wifiJsonArray.toString();
    }


    private static String readSubscriberField(TelephonyManager manager, Method method , int sub) throws IllegalAccessException, InvocationTargetException {
        String value = "";
        Object result = null;

        if(Build.VERSION.SDK_INT > 21){
            result = method.invoke(manager, sub);
        }else{
            result = method.invoke(manager, (long)sub);
        }

        if (result != null && !TextUtils.isEmpty((CharSequence)(value = (String) result))) {
            return value;
        }
        return "";
    }

    private static String readAll(Reader reader) throws IOException {
        StringBuilder builder = new StringBuilder();
        char[] buffer = new char[1024 * 4];
        while (true) {
            int c = reader.read(buffer);
            if (c < 0) {
                break;
            }
            builder.append(buffer, 0, c);
        }
        return builder.toString();
    }

    public static Map buildQuickParams(Map paramMap, Map result) {
        CrashHandler.getInstance().appendLog("sdk generateRequestParamsQuickly start");
        Map realResult = new HashMap(result);
        try {
            JSONObject jsonObject = new JSONObject();
            if (paramMap != null) {
                for (Object key : paramMap.keySet()) {
                    Object v = paramMap.get(key);
                    jsonObject.put(key.toString(),v);
                }
            }
            new StringBuilder("quickly fp start rsa encode :").append(jsonObject.toString());
            DidLogger.debug();
            try {
                String base64edFp = new String(Base64Codec.encode(jsonObject.toString().getBytes()), "UTF-8");
                DidLogger.debug();
                realResult.put("fp", base64edFp);
            } catch (Exception e) {
                realResult.put("fp","");
            }
        } catch (JSONException e) {
        }
        CrashHandler.getInstance().appendLog("sdk generateRequestParamsQuickly end");
        return realResult;
    }

    public static void putCellInfo(TelephonyManager manager, Map result) {

        if (Build.VERSION.SDK_INT >= 17) {
            List<CellInfo> cellInfoList = manager.getAllCellInfo();
            if(cellInfoList!=null &&
                    cellInfoList.size() > 0) {
                new StringBuilder("cellinfo size is ").append(cellInfoList.size());
                DidLogger.info();
                for (CellInfo cellInfo:cellInfoList) {
                    int lac = -1;
                    if (cellInfo instanceof CellInfoGsm) {
                        CellIdentityGsm gsm = ((CellInfoGsm)cellInfo).getCellIdentity();
                        lac = gsm.getLac();
                        result.put("bs_lac", String.valueOf(lac));
                        result.put("bs_cid", String.valueOf(gsm.getCid()));
                        result.put("bs_type","gsm");
                    } else if (cellInfo instanceof CellInfoCdma) {
                        CellIdentityCdma cdma = ((CellInfoCdma)cellInfo).getCellIdentity();
                        lac = cdma.getNetworkId();
                        DecimalFormat decimalFormat = new DecimalFormat("#.000000");
                        // CDMA coordinates are given in quarter seconds
                        double longitude = cdma.getLongitude()/(60*60*4.0);
                        double latitude = cdma.getLatitude()/(60*60*4.0);
                        result.put("longitude", decimalFormat.format(longitude));
                        result.put("latitude", decimalFormat.format(latitude));

                        result.put("bs_lac", String.valueOf(lac));
                        result.put("bs_cid", String.valueOf(cdma.getBasestationId()));
                        result.put("bs_sid", String.valueOf(cdma.getSystemId()));
                        result.put("bs_type","cdma");
                    } else if (cellInfo instanceof CellInfoWcdma) {
                        if (Build.VERSION.SDK_INT >= 18) {
                            CellIdentityWcdma wcdma =((CellInfoWcdma)cellInfo).getCellIdentity();
                            lac = wcdma.getLac();
                            result.put("bs_lac", String.valueOf(lac));
                            result.put("bs_cid", String.valueOf(wcdma.getCid()));
                            result.put("bs_psc", String.valueOf(wcdma.getPsc()));
                            result.put("bs_type","wcdma");
                        } else {
                            continue;
                        }
                    } else if (cellInfo instanceof CellInfoLte) {
                        CellIdentityLte lte = ((CellInfoLte)cellInfo).getCellIdentity();
                        lac = lte.getTac();
                        result.put("bs_ci", String.valueOf(lte.getCi()));
                        result.put("bs_cid", String.valueOf(lte.getCi()));
                        result.put("bs_tac", String.valueOf(lac));
                        result.put("bs_lac", String.valueOf(lac));
                        result.put("bs_pci", String.valueOf(lte.getPci()));
                        result.put("bs_type","lte");
                    } else {
                        continue;
                    }
                    if (isValidLac(lac)) {
                        break;
                    }

                }
            } else {
                int phoneType = manager.getPhoneType();
                switch (phoneType) {
                    case TelephonyManager.PHONE_TYPE_CDMA:
                        CdmaCellLocation cellLocation2 = (CdmaCellLocation) manager.getCellLocation();
                        if(cellLocation2 != null) {
                            result.put("bs_cid", String.valueOf(cellLocation2.getBaseStationId()));
                            result.put("bs_lac", String.valueOf(cellLocation2.getNetworkId()));
                            result.put("bs_sid", String.valueOf(cellLocation2.getSystemId()));
                            result.put("bs_type","cdma");
                        }
                        break;

                    case TelephonyManager.PHONE_TYPE_GSM:
                        GsmCellLocation cellLocation = (GsmCellLocation) manager.getCellLocation();
                        if(cellLocation != null) {
                            result.put("bs_cid", String.valueOf(cellLocation.getCid()));
                            result.put("bs_lac", String.valueOf(cellLocation.getLac()));
                            result.put("bs_psc", String.valueOf(cellLocation.getPsc()));

                            result.put("bs_type","gsm");
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        String lac = (String) result.get("bs_lac");
        if (TextUtils.isEmpty(lac) || !isValidLac(Integer.valueOf(lac))) {
            putNeighboringCell(manager, result);
        }



    }

    private static void putNeighboringCell(TelephonyManager manager, Map result) {
        List<NeighboringCellInfo> infos = null;
        try {
         infos = manager.getNeighboringCellInfo();
        }catch (Exception e) {

        }
        if (infos != null && infos.size() > 0) {
            for (NeighboringCellInfo item:infos) {
                if (isValidLac(item.getLac())) {
                    result.put("bs_lac",String.valueOf(item.getLac()));
                    result.put("bs_cid",String.valueOf(item.getCid()));
                    result.put("bs_psc",String.valueOf(item.getPsc()));
                    result.put("bs_rssi", String.valueOf(item.getRssi()));
                    result.put("bs_type","gsm");
                    break;
                }
            }
        }
    }

    private static boolean isValidLac(int lac) {
        if (lac < 0 || lac > 65535) {
            return false;
        }
        return true;
    }

    public final String getUuid(Context context, int mode) {
        if(TextUtils.isEmpty(this.uuid)) {

            if (context.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, android.os.Process.myPid(),
                    android.os.Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                return "";
            }

            this.uuid = DeviceFacade.getStringInfo(DeviceFacade.uuidKey, mode);
        }
        return this.uuid;
    }

    public static void injectUserAgent(PriderexBaseContext context, WebView webview) {

        if (webview == null) return;

        String session = SdkUtils.getSessionId(context.getContext());
        if (TextUtils.isEmpty(session)) {
            StringBuffer sessionId = new StringBuffer();
            String key = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
            Random random = new SecureRandom();

            for (int i = 0; i < 10; i++) {
                sessionId.append(key.charAt(random.nextInt(53)));
            }
            session = sessionId.toString();
            SdkUtils.setSessionId(context.getContext(), session);
        }
        StringBuffer uaBuffer = new StringBuffer(context.getAppId());
        uaBuffer.append(":");
        uaBuffer.append(session);
        uaBuffer.append(":");
        uaBuffer.append(System.currentTimeMillis());
        String uuid = DeviceInfoCollector.getInstance(context.getContext()).getUuid(context.getContext(), 1);
        boolean changeList = !TextUtils.isEmpty(uuid);
        if (!TextUtils.isEmpty(uuid)) {
            uaBuffer.append(":");
            uaBuffer.append(uuid);
        }
        DidLogger.info();

        String ua = SdkUtils.encrypt(uaBuffer.toString());
        String userAgent = webview.getSettings().getUserAgentString();
        if (userAgent != null && userAgent.contains("caesar(")) {
            webview.getSettings().setUserAgentString(userAgent.substring(0, userAgent.indexOf("caesar(")) + "caesar(" + ua + userAgent.substring(userAgent.indexOf(")caesar")));
        } else {
            webview.getSettings().setUserAgentString(userAgent + "caesar(" + ua + ")caesar");
        }
        if (context.getDidServerUrl() != null) {
            DeviceIdManager.didUrl = context.getDidServerUrl();
        }


        Map param = new HashMap();
        param.put("applicationId", "app");
        param.put("sessionId", session);
        HttpRequestTask httpTask = new HttpRequestTask(context.getAppId(), context.getAppKey(), context.getContext(), DeviceIdManager.didUrl + "/rest/device/deviceId/asyn/flatten", param, null, "responseStr", changeList,  EnumTag.OTHERS.toString());
        new Thread(httpTask).start();

    }


    private static boolean putImei(TelephonyManager manager, Map result) {
        try {
            String imei1 = "";
            String imei2 = "";
            if (Build.VERSION.SDK_INT >= 21) {
                Method method      = TelephonyManager.class.getDeclaredMethod("getImei", int.class);
                Object result1 = method.invoke(manager, 0);
                if (result1 == null || TextUtils.isEmpty((CharSequence)(imei1 = (String) result1))) {
                    imei1 = "";
                }
                Object result2 = method.invoke(manager, 1);
                if (result2 == null || TextUtils.isEmpty((CharSequence)(imei2 = (String) result2))) {
                    imei2 = "";
                }
            }
            if (!TextUtils.isEmpty(imei1) || !TextUtils.isEmpty(imei2)) {
                String imei = manager.getDeviceId();
                String sub = "";
                if (!imei.equals(imei2)) {
                    sub = imei2;
                } else {
                    sub = imei1;
                }
                result.put("imei_code", imei);
                result.put("imei_code_sub", sub);
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    private static boolean putSimImsi(TelephonyManager manager, int simid1, int simid2, int simid3, Map result) {
        try {
            String sim_imsi = "";
            String sim_imsi_sub = "";
            Method subscriberIdMethod = null;
            if (Build.VERSION.SDK_INT == 21) {
                subscriberIdMethod = TelephonyManager.class.getDeclaredMethod("getSubscriberId", long.class);
            } else if (Build.VERSION.SDK_INT > 21) {
                subscriberIdMethod = TelephonyManager.class.getDeclaredMethod("getSubscriberId", int.class);
            }

            if(simid1 > 0) {
                sim_imsi = readSubscriberField(manager, subscriberIdMethod, simid1);
                if(!TextUtils.isEmpty(sim_imsi)) {
                    result.put("sim_imsi", sim_imsi);
                }
            }

            if (simid2 > 0) {
                String imsi2 = readSubscriberField(manager, subscriberIdMethod, simid2);
                if (TextUtils.isEmpty(imsi2) || sim_imsi.equals(imsi2)) {
                    imsi2 = readSubscriberField(manager, subscriberIdMethod, simid3);
                    if (!TextUtils.isEmpty(imsi2) && !sim_imsi.equals(imsi2)) {
                        sim_imsi_sub = imsi2;
                        result.put("sim_imsi_sub", sim_imsi_sub);
                    }
                } else {
                    sim_imsi_sub = imsi2;
                    result.put("sim_imsi_sub", sim_imsi_sub);
                }
            }

            if(!TextUtils.isEmpty(sim_imsi) || !TextUtils.isEmpty(sim_imsi_sub)) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    private static String readLine1Field(TelephonyManager manager, Method method, int sub) throws IllegalAccessException, InvocationTargetException {
        String value = "";
        Object result = null;

        if(Build.VERSION.SDK_INT > 21){
            result = method.invoke(manager, sub);
        }else{
            result = method.invoke(manager, (long)sub);
        }

        if (result != null && !TextUtils.isEmpty((CharSequence)(value = (String) result))) {
            return value;
        }
        return "";
    }

    // Looks up the subscription id stored for a SIM slot in the telephony provider
    private int getSimSubscriptionId(int slot) {
        Uri appUri = Uri.parse(new StringBuilder("content://").append("telephony").append("/siminfo").toString());
        ContentResolver resolver=context.getContentResolver();
        Cursor cursor=null;
        try {
            cursor=resolver.query(appUri, new String[]{"_id", "sim_id"}, "sim_id = ?", new String[]{String.valueOf(slot)}, null);
            if(cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(cursor.getColumnIndex("_id"));
            }
        } catch (Exception e) {

        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }
        return -1;
    }

    private static boolean putPhoneNumbers(TelephonyManager manager, int simid1, int simid2, int simid3, Map result) {
        try {
            String phone_no = "";
            String phone_no_sub = "";
            Method line1NumberMethod = null;
            String methodName = "";
            Class[] param = null;

            if(Build.VERSION.SDK_INT  == 21) {
                methodName = "getLine1NumberForSubscriber";
                param = new Class[]{long.class};
                line1NumberMethod = TelephonyManager.class.getDeclaredMethod(methodName,param);
            }else if (Build.VERSION.SDK_INT > 21 && Build.VERSION.SDK_INT < 24){
                methodName = "getLine1NumberForSubscriber";
                param = new Class[]{int.class};
                line1NumberMethod = TelephonyManager.class.getDeclaredMethod(methodName,param);
            }else if(Build.VERSION.SDK_INT < 24) {
                line1NumberMethod = null;
            }else{
                methodName = "getLine1Number";
                param = new Class[]{int.class};
                line1NumberMethod = TelephonyManager.class.getDeclaredMethod(methodName,param);

            }
            if (simid1 > 0) {
                phone_no = readLine1Field(manager, line1NumberMethod, simid1);
                if (!TextUtils.isEmpty(phone_no)) {
                    result.put("phone_no", phone_no);
                }
            }

            if (simid2 > 0) {
                String phone_sub = readLine1Field(manager, line1NumberMethod, simid2);
                if (TextUtils.isEmpty(phone_sub) || phone_no.equals(phone_sub)) {
                    phone_sub = readLine1Field(manager, line1NumberMethod, simid3);
                    if (!TextUtils.isEmpty(phone_sub)&& !phone_no.equals(phone_sub)) {
                        phone_no_sub = phone_sub;
                        result.put("phone_no_sub", phone_no_sub);
                    }
                } else {
                    phone_no_sub = phone_sub;
                    result.put("phone_no_sub", phone_no_sub);
                }
            }

            if(!TextUtils.isEmpty(phone_no) || !TextUtils.isEmpty(phone_no_sub)) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    private static boolean isDebuggable(Context ctx) {
        try {
            if ((ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    private String getAppName() {
        PackageManager packageManager = context.getPackageManager();
        return context.getApplicationInfo().loadLabel(packageManager).toString();

    }

    private String getAppPackageName() {
        return context.getApplicationInfo().packageName;
    }

    private String getAppVersion() {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        return packageInfo.versionName;
    }

    private String getSensorList2() {
        try {
            JSONArray result = new JSONArray();
            Iterator sensorItr = ((SensorManager) context.
                    getSystemService(Context.SENSOR_SERVICE)).
                    getSensorList(Sensor.TYPE_ALL).iterator();
            while (sensorItr.hasNext()) {
                Sensor sensor = (Sensor) sensorItr.next();
                result.put(sensor.getName());
            }
            return result.toString();
        } catch (Exception e) {
            return null;
        }
    }

    private static boolean isVpnActive() {
        try {
            Enumeration<NetworkInterface> list = NetworkInterface.getNetworkInterfaces();
            if (list == null) {
                return false;
            }
            for (NetworkInterface networkInterface : Collections.list(list)) {
                if (!networkInterface.isUp() || networkInterface.getInterfaceAddresses().size() == 0) {
                    continue;
                }
                if ("tun0".equals(networkInterface.getName()) || "ppp0".equals(networkInterface.getName())) {
                    return true;
                }
            }
            return false;
        } catch (Throwable e) {
            return false;
        }
    }

    private static int getMaxCameraPixels(){
        int maxcameraSize = 0;
        Camera camera = null;
        try {
            camera = Camera.open();
            if(camera != null) {
                Camera.Parameters params = camera.getParameters();
                if(params!=null &&
                        params.getSupportedPictureSizes().size() > 0) {
                    for (Camera.Size current : params.getSupportedPictureSizes()) {
                        int camerasize =  current.width * current.height;
                        if (camerasize>maxcameraSize){
                            maxcameraSize=camerasize;
                        }
                    }
                }
            }
        } catch (Exception e){
        } finally {
            if(camera != null) {
                try {
                    camera.release();
                } catch (Exception e) {
                }
            }
        }
        return maxcameraSize;
    }

    private static String getSerialNumber() {
        try {
            Class c = Class.forName("android.os.SystemProperties");
            Method serialNoMethod = c.getMethod("get", String.class);
            return (String) (serialNoMethod.invoke(c, "ro.serialno"));
        } catch (Exception e) {
        }
        return null;
    }

    private static String getBasebandVersion() {
        String baseband = "";
        try {
            Class class1 = Class.forName("android.os.SystemProperties");
            Method method = class1.getMethod("get", String.class);
            baseband = (String)method.invoke(class1, "gsm.version.baseband");
        } catch (Exception exception1) {
        }
        return baseband;
    }


    private String readMacAddress(WifiInfo wifiInfo) {
        String macSerial = null;
        if (Build.VERSION.SDK_INT >= 23) {
            String str = "";
            try {
                Process pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");
                InputStreamReader ir = new InputStreamReader(pp.getInputStream());
                LineNumberReader input = new LineNumberReader(ir);

                for(; null != str; str = input.readLine()) {
                    if ((str = input.readLine()) != null) {
                        macSerial = str.trim();// 去空格
                        break;
                    }
                }
                ir.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (macSerial == null || "".equals(macSerial)) {
                try{
                    return loadFileAsString("/sys/class/net/eth0/address")
                            .toUpperCase().substring(0, 17);
                }catch (Exception e){
                }

            }
        } else {
            macSerial =  wifiInfo.getMacAddress();
        }

        if (TextUtils.isEmpty(macSerial) || "00:00:00:00:00:00".equals(macSerial) || "02:00:00:00:00:00".equals(macSerial)) {
            macSerial = NativeStoreStrategy.getMachineHardwareAddress(this.context);
        }

        if (!"00:00:00:00:00:00".equals(macSerial)) {
            if ("02:00:00:00:00:00".equals(macSerial)) {
                return null;
            } else {
                return macSerial;
            }
        } else {
            return null;
        }
    }


    private static String loadFileAsString(String filePath)
            throws java.io.IOException {
        if (!new File(filePath).exists()) {
            return "";
        } else {
            FileReader reader = new FileReader(filePath);
            String fileContents = readAll(reader);
            reader.close();
            return fileContents;
        }

    }

    public final Map getBaseInfoMap() {
        CrashHandler.getInstance().appendLog("sdk getInfoMapQuickly start");
        Map result = new HashMap();

        result.put("sdk_version", "5.5.0");
        result.put("app_name",getAppName());
        result.put("app_package_name", getAppPackageName());
        result.put("app_version", getAppVersion());

        result.put("uuid", getUuid(this.context, 1));
        result.put("app_type", "android");
        result.put("all","0");
        result.put("sdk_synchro_mode", "0");
        CrashHandler.getInstance().appendLog("sdk getInfoMapQuickly end");
        return result;
    }

    public final Map getInfoMap(int mode) {
        CrashHandler.getInstance().appendLog("sdk getInfoMap start");
        Map result = getLastInfoMapCopy();

        result.put("sdk_synchro_mode", mode == 1 ? "0": "1");

        result.put("all", "1");
        result.put("sdk_version", "5.5.0");
        result.put("app_name",getAppName());
        result.put("app_package_name", getAppPackageName());

        result.put("app_version", getAppVersion());
        result.put("app_type", "android");
        result.put("os_name","android");
        result.put("os_version", Build.VERSION.RELEASE);
        result.put("cpu", Build.CPU_ABI);

        result.put("cpu_count", SdkUtils.getCpuCount()+"");

        long totalSize = 0;
        File path = Environment.getDataDirectory();
        if (path != null) {
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            totalSize = totalBlocks * blockSize;
        }
        result.put("disk_space", totalSize + "");



        result.put("cpu_frequency", SdkUtils.getCpuFrequency());
        result.put("cpu_name", SdkUtils.getCpuModel());
        result.put("total_memory", SdkUtils.getMemTotal());

        long availableSize = 0;
        File path2 = Environment.getDataDirectory();
        if(path2!=null) {
            StatFs stat2 = new StatFs(path2.getPath());
            long blockSize2 = stat2.getBlockSize();
            long availableBlocks = stat2.getAvailableBlocks();
            availableSize = availableBlocks * blockSize2;
        }

        result.put("free_disk_space",availableSize+"");

        if(SdkUtils.isExternalStorageMounted()){
            long externalSize = 0;
            if (SdkUtils.isExternalStorageMounted()) {
                File path3 = Environment.getExternalStorageDirectory();
                StatFs stat3 = new StatFs(path3.getPath());
                long blockSize3 = stat3.getBlockSize();
                long availableBlocks2 = stat3.getAvailableBlocks();
                externalSize = availableBlocks2 * blockSize3;
            }
            result.put("free_extspace",externalSize+"");

            long externalTotalSize = 0;
            if (SdkUtils.isExternalStorageMounted()) {
                File path4 = Environment.getExternalStorageDirectory();
                StatFs stat4 = new StatFs(path4.getPath());
                long blockSize4 = stat4.getBlockSize();
                long availableBlocks3 = stat4.getBlockCount();
                externalTotalSize = availableBlocks3 * blockSize4;
            }
            result.put("extspace",externalTotalSize+"");
        }

        result.put("system_uptime",  SystemClock.elapsedRealtime()+"");
        result.put("is_root", SdkUtils.isDeviceRooted() ? "1" : "0");
        result.put("platform", Build.MODEL);

        result.put("fingerprint", Build.FINGERPRINT);
        if (Build.VERSION.SDK_INT >= 8) {
            result.put("hardware", Build.HARDWARE);
        }

        result.put("manufacturer", Build.MANUFACTURER);
        result.put("brand", Build.BRAND);

        result.put("board", Build.BOARD);
        result.put("bootloader", Build.BOOTLOADER);
        result.put("device", Build.DEVICE);

        result.put("display", Build.DISPLAY);
        result.put("host_name", Build.HOST);
        result.put("changelist_label", Build.ID);
        result.put("product", Build.PRODUCT);
        result.put("radio", Build.RADIO);
        result.put("raditagso", Build.TAGS);
        result.put("user", Build.USER);
        result.put("version_codename", Build.VERSION.CODENAME);

        SdkUtils.putIpAddresses(result);
        result.put("type","MOBILE");
        Date dt = new Date();
        long tzOffset = TimeZone.getDefault().getOffset(dt.getTime());
        result.put("time_zone", (tzOffset / 3600000) + "");
        result.put("local_time", dt.getTime()+"");
        if(! TextUtils.isEmpty(getUuid(this.context,mode))) {
            result.put("uuid", getUuid(this.context,mode));
        }

        if (telephonyManager != null) {
            try {
                final TelephonyManager telephonyManager = this.telephonyManager;
                if(Build.VERSION.SDK_INT < 21) {
                    result.put("phone_no", telephonyManager.getLine1Number());
                    result.put("imei_code", telephonyManager.getDeviceId());
                    result.put("sim_imsi", telephonyManager.getSubscriberId());
                }else {
                    try {
                        int simid1 = getSimSubscriptionId(0);
                        int simid2 = getSimSubscriptionId(1);
                        int simid3 = getSimSubscriptionId(-1);
                        if (!putPhoneNumbers(telephonyManager, simid1, simid2, simid3, result)) {
                            result.put("phone_no", telephonyManager.getLine1Number());
                        }
                        if (!putSimImsi(telephonyManager, simid1, simid2, simid3, result)) {
                            result.put("sim_imsi",telephonyManager.getSubscriberId());
                        }
                        if (!putImei(telephonyManager, result)) {
                            result.put("imei_code", telephonyManager.getDeviceId());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                result.put("network_country_iso", telephonyManager.getNetworkCountryIso());
                result.put("network_operator", telephonyManager.getNetworkOperator());
                result.put("network_operator_name", telephonyManager.getNetworkOperatorName());
                result.put("country_code", telephonyManager.getSimCountryIso());
                result.put("sim_country_iso", telephonyManager.getSimCountryIso());
                result.put("sim_operator",telephonyManager.getSimOperator());
                result.put("sim_operator_name", telephonyManager.getSimOperatorName());

                result.put("serialnumber", telephonyManager.getSimSerialNumber());
                result.put("sim_state", String.valueOf(telephonyManager.getSimState()));
                putCellInfo(telephonyManager, result);
            } catch (Exception e) {
            }

        }

        try {
            this.wifiManager = (WifiManager)(this.context.getSystemService(Context.WIFI_SERVICE));
            WifiInfo wifiInfo = this.wifiManager.getConnectionInfo();
            int ip = wifiInfo.getIpAddress();
            String s = (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + (ip >>> 24);
            if(!TextUtils.isEmpty(s)){
                result.put("wifi_ip_address", s);
            }
            result.put("wifi_bssid", wifiInfo.getBSSID());
            result.put("wifi_linkspeed", String.valueOf(wifiInfo.getLinkSpeed()));
            result.put("wifi_rssi", String.valueOf(wifiInfo.getRssi()));
            result.put("wifi_network_id", String.valueOf(wifiInfo.getNetworkId()));
            String ssid = wifiInfo.getSSID();
            String cur = null;
            if (!TextUtils.isEmpty(ssid) && ssid.startsWith("\"")){
                cur = ssid.substring(1,ssid.length()-1);
            }else{
                cur = ssid;
            }

            result.put("wifi_ssid",cur);

            String mac = SdkUtils.getHardAddress(context);
            if (TextUtils.isEmpty(mac)||"00:00:00:00:00:00".equals(mac)||"02:00:00:00:00:00".equals(mac)) {
                mac = readMacAddress(wifiInfo);
                if (wifiInfo.getMacAddress() != null) {
                    result.put("mac_address", mac);
                    SdkUtils.setHardAddress(context,mac);
                }
            } else {
                result.put("mac_address", mac);
            }
            String wifiList = scanResultsJson(wifiManager);
            result.put("wifi_scan_list", wifiList);
            BluetoothAdapter bluetoothAdapter =  BluetoothAdapter.getDefaultAdapter();
            if(bluetoothAdapter != null) {
                if(bluetoothAdapter.isEnabled()) {
                    result.put("bluetooth_address", bluetoothAdapter.getAddress());
                }
            }
        } catch (Exception e) {
        }

        if(this.windowManager != null) {
            @SuppressWarnings("deprecation")
            Display display = this.windowManager.getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            try {
                Method mGetRawH = Class.forName("android.view.Display").getMethod("getRealMetrics", DisplayMetrics.class);
                mGetRawH.invoke(display, displayMetrics);
                if(displayMetrics.widthPixels > displayMetrics.heightPixels) {
                    result.put("screen_res", new StringBuilder().append(displayMetrics.heightPixels).append("x").append(displayMetrics.widthPixels).toString());
                }else{
                    result.put("screen_res", new StringBuilder().append(displayMetrics.widthPixels).append("x").append(displayMetrics.heightPixels).toString());
                }
            } catch (Exception e) {
                windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                if(displayMetrics.widthPixels > displayMetrics.heightPixels) {
                    result.put("screen_res", new StringBuilder().append(displayMetrics.heightPixels).append("x").append(displayMetrics.widthPixels).toString());
                }else{
                    result.put("screen_res", new StringBuilder().append(displayMetrics.widthPixels).append("x").append(displayMetrics.heightPixels).toString());
                }
            }

        }

        if(result.get("longitude") == null || result.get("latitude") == null) {
            try {
                if(this.locationManager != null) {
                    result.put("provider", "gps");
                    Location location = this.locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    if(location == null) {
                        result.put("provider", "network");
                        location = this.locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    }
                    if (location != null) {
                        result.put("longitude", String.valueOf(location.getLongitude()));
                        result.put("latitude", String.valueOf(location.getLatitude()));
                        new StringBuilder("xxx longitude is :").append(location.getLongitude())
                                .append(" latitude is :").append(location.getLatitude());
                        DidLogger.info();
                    }
                }
            } catch (Exception e) {
            }
        }

        if(this.connectivityManager != null) {
            NetworkType type = NetworkType.NET_NO;
            NetworkInfo activeNetworkInfo = this.connectivityManager.getActiveNetworkInfo();
            if((activeNetworkInfo != null) &&
                    activeNetworkInfo.isConnectedOrConnecting()){
                int iType = activeNetworkInfo.getType();
                switch(iType){
                    case  ConnectivityManager.TYPE_WIFI: //WIFI
                        type = NetworkType.NET_WIFI;
                        break;
                    case ConnectivityManager.TYPE_MOBILE: //MOBILE
                        int iSubType = activeNetworkInfo.getSubtype();
                        switch(iSubType){
                            case TelephonyManager.NETWORK_TYPE_GPRS :
                            case TelephonyManager.NETWORK_TYPE_EDGE:
                            case TelephonyManager.NETWORK_TYPE_CDMA:
                            case TelephonyManager.NETWORK_TYPE_1xRTT:
                            case TelephonyManager.NETWORK_TYPE_IDEN:
                                type = NetworkType.NET_2G;
                                break;
                            case TelephonyManager.NETWORK_TYPE_UMTS :
                            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            case TelephonyManager.NETWORK_TYPE_HSDPA:
                            case TelephonyManager.NETWORK_TYPE_HSUPA:
                            case TelephonyManager.NETWORK_TYPE_HSPA:
                            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            case TelephonyManager.NETWORK_TYPE_EHRPD:
                            case TelephonyManager.NETWORK_TYPE_HSPAP:
                                type = NetworkType.NET_3G;
                                break;
                            case TelephonyManager.NETWORK_TYPE_LTE:
                                type = NetworkType.NET_4G;
                                break;
                            default:
                                type = NetworkType.NET_UNKNOWN;
                        }
                        break;
                    default:
                        type = NetworkType.NET_UNKNOWN;
                }
            }
            result.put("network_type", type.toString());
        }

        Locale locale = this.context.getResources().getConfiguration().locale;
        if(locale != null && locale.getLanguage()!=null) {
            result.put("language", locale.getLanguage());
        }


        final StringHolder batteryLevel = DeviceIdManager.hasSuBinary().getLastResult();
        if(batteryLevel != null ) {
            if (!TextUtils.isEmpty(batteryLevel.getValue())) {
                result.put("battery_level", batteryLevel.getValue());
            }
            new StringBuilder().append(batteryLevel.getValue()).append(" | ").append((String) null);
            DidLogger.debug();
        }
        SdkUtils.putSignatureInfo(this.context, this.context.getPackageName(), result);
        String sensors = getSensorList2();
        if(!TextUtils.isEmpty(sensors)) {
            result.put("sensor", sensors);
        }

        String host = Proxy.getDefaultHost();
        String proxyHost;
        int proxyPort;
        if (Build.VERSION.SDK_INT >= 14) {
            proxyHost = System.getProperty("http.proxyHost");
            String portString = System.getProperty("http.proxyPort");
            proxyPort = Integer.parseInt(portString == null ? "-1" : portString);
        } else {
            proxyHost = Proxy.getHost(this.context);
            proxyPort = Proxy.getPort(this.context);
        }
        // A loopback proxy host does not count as a proxy
        boolean isProxy = !TextUtils.isEmpty(proxyHost) && !"127.0.0.1".equals(proxyHost);

        result.put("is_proxy",isProxy&& proxyPort!=-1? "1":"0");
        if(TextUtils.isEmpty(host)) {
            host = "N/A";
        }
        result.put("proxy_ip", host);

        result.put("is_vpn", isVpnActive() ? "1" : "0");
        result.put("is_debug", isDebuggable(this.context)? "1":"0");
        if (Build.VERSION.SDK_INT >= 9) {
            result.put("camera_count", Camera.getNumberOfCameras()+"");
        }
        result.put("camera_size", getMaxCameraPixels()+"");
        String serialNo = getSerialNumber();
        if (!TextUtils.isEmpty(serialNo)) {
            result.put("android_serialno", serialNo);
        }
        result.put("android_id",Settings.Secure.getString(this.context.getContentResolver(),
                Settings.Secure.ANDROID_ID));

        String baseband = getBasebandVersion();
        if (!TextUtils.isEmpty(baseband)) {
            result.put("baseband", baseband);
        }

        lastInfoMap = new HashMap();

        for (Object key : result.keySet()) {
            lastInfoMap.put(key, result.get(key));
        }

        CrashHandler.getInstance().appendLog("sdk getInfoMap end");
        return result;
    }

    public final Map generateRequestParams(Map paramMap, Map result, int mode) {
        Map realResult = new HashMap(result);
        try {
            CrashHandler.getInstance().appendLog("sdk generateRequestParams start");

            JSONObject jsonObject = new JSONObject();
            if(TextUtils.isEmpty(appType) ) {
                appType = ConfigStore.readValue("app_type", mode);
            }

            if(!TextUtils.isEmpty(appType)) {
                jsonObject.put("change_list", DeviceFacade.getDiffMap(new HashMap(paramMap), mode));
            }

            InstalledAppsCollector appsCollector = new InstalledAppsCollector(context);
            List<String> appList = appsCollector.listUserApps();
            String  installedApps = InstalledAppsCollector.toJsonArray(appList);
            jsonObject.put("installed_apps", installedApps);

            if (paramMap != null) {
                for (Object key : paramMap.keySet()) {
                    Object v = paramMap.get(key);
                    jsonObject.put(key.toString(),v);
                }
            }

            new StringBuilder("fp start rsa encode :").append(jsonObject.toString());
            DidLogger.debug();
            try {
                String base64edFp = new String(Base64Codec.encode(jsonObject.toString().getBytes()), "UTF-8");
                DidLogger.debug();
                realResult.put("fp", base64edFp);
            } catch (Exception e) {
                realResult.put("fp","");
            }
            try {
                String mac_address = SdkUtils.getHardAddress(context);
                realResult.put("ca", new String(Base64Codec.encode(NativeStoreStrategy.getParams(context,mac_address)), "UTF-8"));

            } catch (Exception e ) {

            }
        } catch (JSONException e) {
        }
        CrashHandler.getInstance().appendLog("sdk generateRequestParams end");
        return realResult;
    }


    public final void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public final DeviceConfig getDeviceConfig(Context context) {
        if (deviceConfig == null) {
            this.deviceConfig = DeviceConfigFactory.create(context);
        }
        return this.deviceConfig;
    }

    public final Map getLastInfoMapCopy() {
        if (this.lastInfoMap != null && this.lastInfoMap.size() > 0) {
            Map m = new HashMap();
            for (Object key : this.lastInfoMap.keySet()) {
                m.put(key, this.lastInfoMap.get(key));
            }
            return m;
        }
        return new HashMap();
    }

    public final void setAppType(String presetAppType) {
        this.appType = presetAppType;
    }

    public final boolean isDeviceChanged() {
        List keys = new ArrayList();
        keys.add("imei_code");
        keys.add("android_serialno");

        Map prevValues = null;
        Context ctx = this.context;
        if (keys.size() > 0 && ctx.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, android.os.Process.myPid(),
                    android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED) {
            prevValues = DeviceFacade.getMapFromList(keys, 1);
        }



        if (prevValues == null) {
            return true;
        }
        String prevImei = (String) prevValues.get("imei_code");

        Map curValues = new HashMap();
        if (this.telephonyManager != null) {
            if (!putImei(this.telephonyManager, curValues)) {
                curValues.put("imei_code",
                        this.telephonyManager.getDeviceId());
            }
        }
        if (!TextUtils.isEmpty(prevImei) &&
                curValues.size() > 0 &&
                !prevImei.equals(curValues.get("imei_code")) && !prevImei.equals(curValues.get("imei_code_sub"))) {
            ConfigStore.deleteStoredFiles();
            this.uuid = "";
            return true;
        }

        String prevAndroidSerialno = (String) prevValues.get("android_serialno");
        String curAndroidSerialno = getSerialNumber();
        if (!TextUtils.isEmpty(prevAndroidSerialno) &&
                !TextUtils.isEmpty(curAndroidSerialno) &&
                !curAndroidSerialno.equals(prevAndroidSerialno)) {
            ConfigStore.deleteStoredFiles();
            return true;
        } else {
            return false;
        }
    }
}
