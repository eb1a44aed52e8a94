/*
 * Decides whether the app runs on an emulator by chaining checks in isEmulator: Build property
 * patterns, known emulator files, and the goldfish name in /proc/tty/drivers. If none of those
 * hit, it then treats a device as an emulator when it has no Bluetooth adapter, has no dial
 * handler, has ro.kernel.qemu set to 1, or reports an all-zero device ID. setContext should be
 * called first, because the dial, system property and device ID lookups read the shared static
 * appContext. With appContext null, several of those lookups fall back to fixed answers. Each
 * check logs what it finds under the EMU tag.
 */
package com.priderex.monitor.sdk.detect;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;

/**
 * 模拟器检测
 */
public final class EmulatorDetector {

    /**
     * Shared by isEmulator and supportsTelephone, and passed to getSystemProperty; it stays null
     * until setContext runs.
     */
    private static Context appContext;

    /*模拟器默认文件*/
    private static String[] emulatorFiles = {"/dev/socket/qemud", "/dev/qemu_pipe",
            "/system/libc_malloc_debg_qem.so", "/sys/qemu_trace", "/system/bin/qemu-props",
            "/dev/socket/genyd", "/dev/socket/baseband_genyd",
            "/system/usr/idc/androVM_Virtual_Input.idc", "/system/usr/keylayout/androVM_Virtual_Input.kl",
            "/system/xbin/mount.vboxsf", "/ueventd.android_x86.rc", "/ueventd.vbox86.rc "};

    /*/proc/tty/drivers模拟器默认参数*/
    private static String[] qemuDrivers = {"goldfish"};


    /**
     * 设置上下文
     */
    public static void setContext(Context context) {
        appContext = context;
    }

    /**
     * 模拟器检测
     * 任一特征命中（或不支持蓝牙、电话功能）即判定为模拟器
     */
    public static boolean isEmulator() {
        // Any Build, file or driver hit returns true. Otherwise it returns false only when
        // Bluetooth exists, a dial handler exists, ro.kernel.qemu is not 1, and the device ID is
        // not all zeros. Any exception thrown on the way ends in the catch and yields false.
        try {
            Log.d("EMU", "Build.FINGERPRINT : " + Build.FINGERPRINT);
            Log.d("EMU", "Build.SERIAL : " + Build.SERIAL);
            Log.d("EMU", "Build.MODEL : " + Build.MODEL);
            Log.d("EMU", "Build.MANUFACTURER : " + Build.MANUFACTURER);
            Log.d("EMU", "Build.BRAND : " + Build.BRAND);
            Log.d("EMU", "Build.DEVICE : " + Build.DEVICE);
            Log.d("EMU", "Build.PRODUCT : " + Build.PRODUCT);

            // The || chain short-circuits, so the file scan and the /proc read run only when every
            // Build pattern misses; "unKnown" is matched with exact case.
            boolean ret = Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown")
                    || "unKnown".equals(Build.SERIAL) || Build.MODEL.contains("google_sdk")
                    || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for x86")
                    || Build.MANUFACTURER.contains("Genymotion")
                    || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                    || "google_sdk".equals(Build.PRODUCT)
                    || hasEmulatorFile() ||  hasQemuDriver();

            //判断是否模拟器和是否支持蓝牙、电话功能
            if (!ret) {
                // With no default Bluetooth adapter, this stays false and control falls through to
                // return true.
                boolean bluetoothChk = false;
                //检测是否支持蓝牙功能
                if (BluetoothAdapter.getDefaultAdapter() == null) {
                    Log.d("EMU", "do not support bluetooth");
                } else {
                    bluetoothChk = true;
                }
                if (bluetoothChk) {
                    //检测是否支持拨打电话
                    if (supportsTelephone()) {
                        boolean qemuCheck = false;
                        //部分模拟器存在ro.kernel.qemu属性
                        if (getSystemProperty(appContext, "ro.kernel.qemu").equals("1")) {
                            qemuCheck = true;
                            Log.d("EMU", "exist ro.kernel.qemu");
                        }
                        if (!qemuCheck) {
                            // Six provider lookups are tried in a fixed order, stopping at the
                            // first non-empty ID. Only when all are empty is TelephonyManager
                            // asked directly. With no context the ID becomes "1111", which
                            // isAllZeros rejects, so the method returns false.
                            String imei = HardwareIdProvider.getPrimaryDeviceId(appContext);
                            if (TextUtils.isEmpty(imei)) {
                                imei = SubscriberIdProvider.getPrimaryDeviceId(appContext);
                                if (TextUtils.isEmpty(imei)) {
                                    imei = HardwareIdProvider.getSecondaryDeviceId(appContext);
                                    if (TextUtils.isEmpty(imei)) {
                                        imei = SubscriberIdProvider.getSecondaryDeviceId(appContext);
                                        if (TextUtils.isEmpty(imei)) {
                                            imei = SubscriberIdProvider.getFallbackDeviceId(appContext);
                                            if (TextUtils.isEmpty(imei)) {
                                                imei = HardwareIdProvider.getFallbackDeviceId(appContext);
                                                if (TextUtils.isEmpty(imei)) {
                                                    if (null == appContext) {
                                                        imei = "1111";
                                                    } else {
                                                        imei = ((TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            //imei全为0视为模拟器
                            if (!isAllZeros(imei)) {
                                // A non-zero ID ends the check as not an emulator, and so does an
                                // empty or null one, since isAllZeros gives false for both. An ID
                                // such as "000000000000000" falls through to return true.
                                return false;
                            }
                        }
                    }
                }
            }
            // Reached when any earlier check marks the device as an emulator.
            return true;//模拟器返回
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
    /**
     * 判断是不是都是0
     */
    private static boolean isAllZeros(String imei) {
        // For "000" every char is '0', so it returns true; "0010" stops at index 2 and returns
        // false; empty or null gives false.
        if (!TextUtils.isEmpty(imei)) {
            for (int i = 0; i < imei.length(); i++) {
                char c = imei.charAt(i);
                if (c != '0') {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    //获取属性值
    private static String getSystemProperty(Context context, String propName) {
        // Without a context there is no class loader, so the lookup yields an empty string.
        if (null == context) {
            return "";
        } else {
            String ret = "";
            try {
                ClassLoader cl = context.getClassLoader();
                // SystemProperties.get(String) is reached by reflection. Because get is static,
                // the receiver passed to invoke is ignored, and any reflection failure leaves ret
                // as "".
                Class SystemProperties = cl.loadClass("android.os.SystemProperties");
                //参数类型
                Class[] typeArgs = new Class[1];
                typeArgs[0] = String.class;
                Method get = SystemProperties.getMethod("get", typeArgs);
                //参数
                Object[] valueArgs = new Object[1];
                valueArgs[0] = propName;
                ret = (String) get.invoke(SystemProperties, valueArgs);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return ret;
        }
    }

    //判断模拟器的默认文件是否存在
    private static boolean hasEmulatorFile() {
        //检查模拟器的默认文件是否存在
        for (String file : emulatorFiles) {
            File emu = new File(file);
            // Returns on the first existing path unless the brand or manufacturer is samsung; on
            // such devices every found file is skipped and the scan ends false.
            if (emu.exists()) {
                //排除三星手机
                if (!("samsung".equals(Build.BRAND) || Build.MANUFACTURER.startsWith("samsung"))) {
                    Log.d("EMU", file);
                    return true;
                }
            }
        }
        return false;
    }

    //获取/proc/tty/drivers，检查是否存在qemu字样
    private static boolean hasQemuDriver() {
        File drivers_file = new File("/proc/tty/drivers");
        if (drivers_file.exists() && drivers_file.canRead()) {
            // We need to read the content of /proc/tty/drivers
            byte[] data = new byte[1024];
            // Only the bytes from a single read, at most 1024, are searched, so driver names
            // beyond that point are not seen.
            try {
                InputStream is = new FileInputStream(drivers_file);
                is.read(data);
                is.close();
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            // Decodes the whole buffer with the default charset, including unused trailing bytes,
            // before searching it for each known driver name.
            String driver_content = new String(data);
            for (String known_qemu_driver : qemuDrivers) {
                if (driver_content.indexOf(known_qemu_driver) != -1) {
                    Log.d("EMU:", "Find know_qemu_drivers!");
                    return true;
                }
            }
        }
        Log.d("EMU:", "Not Find known_qemu_drivers!");
        return false;
    }

    /**
     * 检测设备是否支持电话功能
     * 根据判断手机能否打开拨号界面来判断
     */
    private static boolean supportsTelephone() {
        // Starts true, so a null context or an exception counts as telephone support and leaves
        // the decision to the later checks.
        boolean ret = true;
        try {
            Intent intent_call = new Intent();
            Uri data = Uri.parse("tel:123456");
            intent_call.setData(data);
            intent_call.setAction("android.intent.action.DIAL");
            if (null == appContext) {
                return true;
            }
            // resolveActivity gives null when no installed activity handles ACTION_DIAL for a tel:
            // URI, and that is treated as no telephone.
            if (intent_call.resolveActivity(appContext.getPackageManager()) == null) {
                ret = false;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        String info = "do not support telephone";
        if (ret) {
            info = "support telephoneIntent";
        }
        Log.i("EMU", info);
        return ret;
    }

}
