package com.priderex.monitor.sdk.monitor;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.priderex.monitor.sdk.MonitorContext;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Arrays;
import java.util.List;

/**
 * The SDK's run-time monitor (MonitorSdk.isHijacking): checks the running app for a debugger, hooking libraries
 * mapped into the process, a loadable Xposed/Substrate class, another app in the foreground and a signing
 * certificate other than the one first seen, and sends the handler a message with what=100 and a Bundle of the
 * booleans isDebug, soHook, dexHook, isHijack and rePackage.
 */
public final class AppInfoReporter implements Runnable {

    private static final List<String> HOOK_LIBRARIES = Arrays.asList("frida", "libsubstrate", "libxposed", "libriru", "liblsplant");
    private static final List<String> HOOK_CLASSES = Arrays.asList("de.robv.android.xposed.XposedBridge",
            "de.robv.android.xposed.XposedHelpers", "com.saurik.substrate.MS");

    private final MonitorContext monitorContext;
    private final Handler handler;

    public AppInfoReporter(MonitorContext monitorContext, Handler handler) {
        this.monitorContext = monitorContext;
        this.handler = handler;
    }

    @Override
    public void run() {
        Context context = monitorContext == null ? null : monitorContext.getContext();
        Bundle b = new Bundle();
        // A debuggable build counts as debug even when no debugger is attached.
        b.putBoolean("isDebug", Debug.isDebuggerConnected()
                || (context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0));
        b.putBoolean("soHook", hookLibraryMapped());
        b.putBoolean("dexHook", hookClassLoadable(context));
        b.putBoolean("isHijack", otherAppInForeground(context));
        b.putBoolean("rePackage", signatureChanged(context));
        Message m = Message.obtain();
        // Receivers look for what=100 and read the Bundle keys above, so both form the contract
        // with them.
        m.what = 100;
        m.setData(b);
        if (handler != null) {
            handler.sendMessage(m);
        }
    }

    /** Whether /proc/self/maps names a hooking framework's native library. */
    private static boolean hookLibraryMapped() {
        // Reading stops at the first match, and a read error counts as no hook found.
        try (BufferedReader in = new BufferedReader(new FileReader("/proc/self/maps"))) {
            for (String line; (line = in.readLine()) != null; ) {
                for (String lib : HOOK_LIBRARIES) {
                    // This is a substring match on the whole line, so any mapped path that
                    // contains, e.g., frida counts.
                    if (line.contains(lib)) {
                        return true;
                    }
                }
            }
        } catch (Exception ignore) {
            // not readable: nothing found
        }
        return false;
    }

    /** Whether an Xposed or Substrate class can be loaded (from the system or the app's class loader). */
    private static boolean hookClassLoadable(Context context) {
        // Without a context, the SDK's own class loader stands in for the app's.
        ClassLoader app = context != null ? context.getClassLoader() : AppInfoReporter.class.getClassLoader();
        for (String name : HOOK_CLASSES) {
            for (ClassLoader loader : new ClassLoader[]{ClassLoader.getSystemClassLoader(), app}) {
                try {
                    // With initialize=false the class is only looked up and its static code does
                    // not run. Throwable is caught because a lookup can fail with errors, not only
                    // ClassNotFoundException.
                    Class.forName(name, false, loader);
                    return true;
                } catch (Throwable ignore) {
                    // not there
                }
            }
        }
        return false;
    }

    /**
     * Whether another app's process is in the foreground. Since Android 5 the app sees only its own processes, so
     * this tells only where the system still lists others.
     */
    private static boolean otherAppInForeground(Context context) {
        try {
            ActivityManager am = context == null ? null : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
            if (processes == null) {
                return false;
            }
            for (ActivityManager.RunningAppProcessInfo p : processes) {
                // Only a foreground process whose package list lacks this app counts. When only
                // the app's own processes are listed, the answer is false.
                if (p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && p.pkgList != null
                        && !Arrays.asList(p.pkgList).contains(context.getPackageName())) {
                    return true;
                }
            }
        } catch (RuntimeException ignore) {
            // cannot tell
        }
        return false;
    }

    /** Whether the app's signing certificate differs from the one seen on the first check (kept in SharedPreferences). */
    private static boolean signatureChanged(Context context) {
        if (context == null) {
            return false;
        }
        String md5 = RsaEncryptor.getSignatureMd5(context, context.getPackageName());
        // When no fingerprint can be read, this reports no change and stores nothing.
        if (TextUtils.isEmpty(md5)) {
            return false;
        }
        SharedPreferences prefs = context.getSharedPreferences("priderex_monitor", Context.MODE_PRIVATE);
        String first = prefs.getString("firstSignatureMd5", null);
        // The first check records the current fingerprint and answers false. Clearing the app's
        // data clears it too, so the next check starts over.
        if (first == null) {
            prefs.edit().putString("firstSignatureMd5", md5).apply();
            return false;
        }
        return !first.equals(md5);
    }
}
