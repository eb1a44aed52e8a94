/*
 * Process-wide uncaught-exception hook. init stores the SDK context and installs this singleton
 * ahead of the previous default handler. appendLog accumulates timestamped lines in memory. On a
 * crash, reportCrash sends device and app details, the stack trace and that log to the server,
 * then control passes to the previous handler, or the process is killed if there is none.
 */
package com.priderex.caesar.sdk.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import com.priderex.caesar.sdk.PriderexBaseContext;
import com.priderex.caesar.sdk.common.Base64Codec;
import com.priderex.caesar.sdk.common.DeviceInfoCollector;
import com.priderex.caesar.sdk.net.DeviceConfig;
import com.priderex.caesar.sdk.net.request.HttpRequest;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
   private static String tag = "Crash";
   private static CrashHandler instance;
   private Thread.UncaughtExceptionHandler defaultHandler;
   /**
    * StringBuffer, so appendLog may be called from several threads. Nothing in this class empties
    * it.
    */
   private StringBuffer log;
   private PriderexBaseContext baseContext;

   private CrashHandler() {
      defaultHandler = null;
   }

   public static synchronized CrashHandler getInstance() {
      if (instance == null) {
         instance = new CrashHandler();
      }

      return instance;
   }

   /**
    * A missing package entry is logged and the app name and version are omitted. The Build fields
    * and SDK version are always added. It reads the is-debug flag through baseContext rather than
    * the passed context, so baseContext must be set.
    */
   private Map collectDeviceInfo(Context mContext) {
      HashMap infos = new HashMap();

      try {
         PackageManager packageManager = mContext.getPackageManager();
         PackageInfo pi = packageManager.getPackageInfo(mContext.getPackageName(), PackageManager.GET_ACTIVITIES);
         if (pi != null) {
            infos.put("app-name", pi.applicationInfo.loadLabel(packageManager).toString());
            String versionName = pi.versionName + "," + pi.versionCode;
            infos.put("app_version", versionName);
         }
      } catch (PackageManager.NameNotFoundException e) {
         Log.e(tag, "an error occured when collect package info", e);
      }

      infos.put("chplatform", Build.MODEL);
      infos.put("os_version", Build.VERSION.RELEASE);
      infos.put("sdk-version", "5.5.0");
      infos.put("is-debug", String.valueOf(isDebuggable(baseContext.getContext())));
      return infos;
   }

   /**
    * Returns false only for a null throwable. Otherwise it returns true, even if sending failed or
    * no context was set. In that case it just sleeps.
    */
   private boolean reportCrash(Throwable ex) {
      if (ex == null) {
         return false;
      } else {
         try {
            if (baseContext != null) {
               DeviceConfig collector = DeviceInfoCollector.getInstance(baseContext.getContext()).getDeviceConfig(baseContext.getContext());
               HashMap params = new HashMap();
               String fp = "";
               String appId = baseContext.getAppId();
               String appKey = baseContext.getAppKey();
               params.put("appId", baseContext.getAppId());
               params.put("sessionId", baseContext.getSessionId());
               Map infos = this.collectDeviceInfo(baseContext.getContext());

               try {
                  JSONObject json = new JSONObject();
                  Set keys = infos.keySet();
                  Iterator iterator = keys.iterator();

                  while (iterator.hasNext()) {
                     String key = (String)iterator.next();
                     json.put(key, infos.get(key));
                  }

                  json.put("app-type", "android");
                  if (ex != null) {
                     json.put("error_crash", Log.getStackTraceString(ex));
                  }

                  if (this.log != null) {
                     json.put("error_log", this.log.toString());
                  }

                  json.put("ts", System.currentTimeMillis());

                  try {
                     // The whole JSON payload is Base64-encoded into fp. If encoding or JSON
                     // building fails, fp stays empty and the report is still sent.
                     String encoded = new String(Base64Codec.encode(json.toString().getBytes()), "UTF-8");
                     fp = encoded;
                  } catch (Exception encodeError) {
                     encodeError.printStackTrace();
                  }
               } catch (JSONException jsonError) {
                  jsonError.printStackTrace();
               }

               params.put("fp", fp);
               String url = baseContext.getDidServerUrl() + "/sdk/errors";
               HttpRequest request = new HttpRequest(appId, appKey, url, params, null, new NoopCallback(), new NoopErrorListener());
               // A crash report is submitted once, with retry disabled and no-op result and error
               // callbacks.
               request.setRetryEnabled(false);
               collector.submit(request);
            }

            // Holds the crashing thread for 3 seconds before the previous handler runs or the
            // process is killed.
            SystemClock.sleep(3000L);
         } catch (Exception e) {
            e.printStackTrace();
         }

         return true;
      }
   }

   private static boolean isDebuggable(Context ctx) {
      boolean debuggable = false;

      try {
         // Tests bit 2 of the application flags. The result is reported as is-debug, and any error
         // yields false.
         if ((ctx.getApplicationInfo().flags & 2) != 0) {
            debuggable = true;
         }
      } catch (Exception ignored) {
      }

      return debuggable;
   }

   /**
    * The context is replaced on every call. The handler is installed only once: defaultHandler
    * stays null until the first install, and the identity check stops it from saving itself as its
    * own predecessor.
    */
   public final void init(PriderexBaseContext baseContext) {
      this.baseContext = baseContext;
      if (this.defaultHandler == null && Thread.getDefaultUncaughtExceptionHandler() != this) {
         this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
         Thread.setDefaultUncaughtExceptionHandler(this);
      }

   }

   public final void appendLog(String log) {
      if (this.log == null) {
         this.log = new StringBuffer();
      }

      // Each entry is written as the current milliseconds, a colon and the text, then a newline.
      this.log.append(System.currentTimeMillis() + ":" + log);
      this.log.append('\n');
   }

   public final void uncaughtException(Thread thread, Throwable ex) {
      Log.i(tag, "catch my uncaughtException");
      this.reportCrash(ex);
      // After delegating, the previous handler is restored as the default. Without a previous
      // handler, the process is killed and exit code 1 is requested.
      if (this.defaultHandler != null) {
         this.defaultHandler.uncaughtException(thread, ex);
         Thread.setDefaultUncaughtExceptionHandler(this.defaultHandler);
      } else {
         android.os.Process.killProcess(android.os.Process.myPid());
         System.exit(1);
      }

   }
}
