/*
 * Entry point for obtaining a device id. generateDeviceId validates the app id, key, session id,
 * server URL and tag, then starts a request through DeviceIdManager. Results come back through one
 * shared static ResultCallback, which relays only one outcome to the caller's callback. A shared
 * counter, DeviceInfoCollector.retryCount, tracks how many results are still due. After certain
 * failures, with bgTry set, a network-change receiver is registered, and handleMessage decides
 * when to remove it again.
 */
package com.priderex.caesar.sdk;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Patterns;
import android.webkit.WebView;

import com.priderex.caesar.sdk.crash.CrashHandler;
import com.priderex.caesar.sdk.network.NetworkChangeReceiver;
import com.priderex.caesar.sdk.debug.log.DidLogger;
import com.priderex.caesar.sdk.common.DeviceIdManager;
import com.priderex.caesar.sdk.common.DeviceInfoCollector;
import com.priderex.caesar.sdk.common.ResultCallback;
import com.priderex.caesar.sdk.common.SdkUtils;
import com.priderex.caesar.sdk.service.DefendService;
import com.priderex.caesar.sdk.service.DynamicSdkService;

import org.json.JSONObject;

import java.util.Date;

public class PriderexDidSdk implements Handler.Callback {
   public static final String BASE_VERSION = "5.5.0";
   /**
    * Lazily created by getInstance without synchronization.
    */
   private static PriderexDidSdk instance;
   PriderexBaseContext baseContext;
   PriderexDidCallback callback;
   /**
    * requesting and needRefresh are read by the static listener to decide whether a result reaches
    * the caller.
    */
   boolean bgTry, requesting, needRefresh;

   /**
    * Static, so it outlives a single request. It is created once, bound to the instance that first
    * created it, and reused until the pending count drops to zero.
    */
   static ResultCallback obtainListener;
   private PriderexDidSdk() {
   }

   /**
    * Raises the pending count by 2 when needRefresh is set, and by 1 otherwise. Only the callback
    * that arrives while the count still equals that raise is relayed to the caller. For example,
    * with needRefresh the count goes 0 to 2; the first result sees 2, is relayed and leaves 1; the
    * second sees 1, is not relayed, and leaves 0.
    */
   private void requestDeviceId(PriderexDidCallback callback, boolean needRefresh) {
      this.callback = callback;
      requesting = true;
      this.needRefresh = needRefresh;
      DeviceIdManager manager = DeviceIdManager.hasSuBinary();
      String didUrl = baseContext.getDidServerUrl();
      // An empty server URL keeps whatever DeviceIdManager.didUrl already holds.
      if (!TextUtils.isEmpty(didUrl)) {
         DeviceIdManager.didUrl = didUrl;
      }
      if (this.needRefresh) {
         DeviceInfoCollector.retryCount += 2;
      } else {
         DeviceInfoCollector.retryCount++;
      }

      if (obtainListener == null) {
         obtainListener = new ResultCallback() {
            private final PriderexDidSdk sdk = PriderexDidSdk.this;

            @Override
            public void obtainFailed(int status, String errorMsg) {
               // Clearing sdk.callback afterwards keeps any later result from reaching the caller
               // a second time.
               if (sdk.callback != null && sdk.requesting && (DeviceInfoCollector.retryCount == 2 && sdk.needRefresh || DeviceInfoCollector.retryCount == 1 && !sdk.needRefresh)) {
                  PriderexDidMessage m = new PriderexDidMessage();
                  m.setStatus(status);
                  m.setMessage(errorMsg);
                  CrashHandler.getInstance().appendLog("did obtainFailed" + errorMsg);
                  sdk.callback.actionFailed(m);
                  sdk.callback = null;
               }
               DeviceInfoCollector.retryCount--;
               // At zero, the shared state is reset and the listener is dropped, so the next
               // request builds a new one. The count is clamped at 0 so extra callbacks cannot
               // drive it negative.
               if (DeviceInfoCollector.retryCount <= 0) {
                  DeviceInfoCollector.useCustomParams = false;
                  DeviceInfoCollector.retryCount = 0;
                  obtainListener = null;
                  // A retry on network change is armed only when bgTry is on and the status is one
                  // of these codes. receiverRegistered prevents a second registration, and
                  // registration errors are swallowed.
                  if (sdk.bgTry && (status == 105 || status == 105 || status == 108 || status == 109 || status == 107)) {
                     try {
                        if (!sdk.receiverRegistered) {
                           String className = sdk.getClass().getCanonicalName();
                           DidLogger.info();
                           sdk.connectivityReceiver = new NetworkChangeReceiver(sdk);
                           IntentFilter intentFilter = new IntentFilter();
                           intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                           sdk.baseContext.getContext().registerReceiver(sdk.connectivityReceiver, intentFilter);
                           sdk.receiverRegistered = true;
                        }
                     } catch (Exception ignored) {
                     }
                  }
               }

            }

            @Override
            public void obtainSucceed(String data) {
               // Same relay condition as obtainFailed. On success the battery receiver is also
               // removed as soon as the caller has its result.
               if (sdk.callback != null && sdk.requesting && (DeviceInfoCollector.retryCount == 2 && sdk.needRefresh || DeviceInfoCollector.retryCount == 1 && !sdk.needRefresh)) {
                  StringBuilder builder = (new StringBuilder()).append("return data to customer (from server)");
                  Date date = new Date();
                  builder.append(date.toString());
                  DidLogger.debug();
                  PriderexDidMessage m = new PriderexDidMessage();
                  m.setStatus(0);
                  m.setMessage(data);
                  CrashHandler.getInstance().appendLog("did obtainSucceed");
                  sdk.callback.actionSucceed(m);
                  sdk.callback = null;
                  DeviceIdManager.hasSuBinary().unregisterBatteryReceiver();
               }

               DeviceInfoCollector.retryCount--;
               if (DeviceInfoCollector.retryCount <= 0) {
                  DeviceInfoCollector.useCustomParams = false;
                  DeviceInfoCollector.retryCount = 0;
                  DeviceIdManager.hasSuBinary().unregisterBatteryReceiver();
                  obtainListener = null;
               }

            }
         };
      }

      DeviceIdManager.hasSuBinary();
      DeviceIdManager.generateId();

      manager.requestDeviceId(baseContext, this.needRefresh, obtainListener);
      // The battery receiver is registered after the request starts. It is removed in
      // obtainSucceed, when the count reaches zero, or by destroy.
      DeviceIdManager.hasSuBinary().registerBatteryReceiver();

   }

   boolean receiverRegistered = false;
   NetworkChangeReceiver connectivityReceiver = null;

   /**
    * Does nothing unless a receiver is registered. It also turns bgTry off, so later failures do
    * not re-register. Errors from unregisterReceiver are swallowed.
    */
   private void unregisterReceiver2() {
      if (receiverRegistered) {
         bgTry = false;
         receiverRegistered = false;

         try {
            String className = this.getClass().getCanonicalName();
            DidLogger.info();
            baseContext.getContext().unregisterReceiver(this.connectivityReceiver);
            this.connectivityReceiver = null;
         } catch (Exception ignored) {
         }
      }
   }

   public static PriderexDidSdk getInstance() {
      if (instance == null) {
         instance = new PriderexDidSdk();
      }

      return instance;
   }

   public void destroy() {
      DeviceIdManager.hasSuBinary().unregisterBatteryReceiver();
   }

   /**
    * Validation runs in order, and each failure reports one status and returns: a blank or
    * space-containing app id or key gives 104; a session id that is empty or 128 characters or
    * longer gives -306; a server URL not matching WEB_URL gives 107; an unknown tag gives 103; a
    * request still pending gives 101. A null callback makes these failures silent.
    */
   public void generateDeviceId(PriderexBaseContext baseContext, String sessionId, PriderexDidCallback callback) {
      DidLogger.verbose();
      if (baseContext.getAppId() != null && baseContext.getAppKey() != null && !baseContext.getAppId().contains(" ") && !baseContext.getAppKey().contains(" ")) {
         // The app id and key are stored before the session id is checked, so they persist even
         // when a later check fails.
         SdkUtils.setCdseq(baseContext.getContext(), baseContext.getAppId());
         SdkUtils.setVrrr(baseContext.getContext(), baseContext.getAppKey());
         if (!TextUtils.isEmpty(sessionId) && sessionId.length() < 128) {
            String didUrl = baseContext.getDidServerUrl();
            if (!TextUtils.isEmpty(didUrl)) {
               if (!Patterns.WEB_URL.matcher(didUrl).matches()) {
                  if (callback != null) {
                     PriderexDidMessage m = new PriderexDidMessage();
                     m.setStatus(107);
                     m.setMessage("The URL is invalid");
                     callback.actionFailed(m);
                  }

                  return;
               }

               DeviceIdManager.didUrl = didUrl;
            }

            // Stores the active server URL, which is the supplied one if valid, otherwise the
            // value already in DeviceIdManager.didUrl.
            SdkUtils.setUrl(baseContext.getContext(), DeviceIdManager.didUrl);
            if (!TextUtils.isEmpty(baseContext.getTag())) {
               String tag = baseContext.getTag();
               boolean contain = false;
               EnumTag[] tags = EnumTag.values();
               int length = tags.length;

               // The tag must equal the toString of some EnumTag constant. Comparison is exact and
               // case-sensitive.
               for (int i = 0; i < length; ++i) {
                  EnumTag enumTag = tags[i];
                  if (tag.equals(enumTag.toString())) {
                     contain = true;
                     break;
                  }
               }

               if (!contain) {
                  if (callback != null) {
                     PriderexDidMessage m = new PriderexDidMessage();
                     m.setStatus(103);
                     m.setMessage("Tag is error");
                     callback.actionFailed(m);
                  }

                  return;
               }
            } else {
               // An empty tag is replaced with OTHERS before the context is kept.
               baseContext.setTag(EnumTag.OTHERS.toString());
            }

            this.baseContext = baseContext;
            this.baseContext.setSessionId(sessionId);
            CrashHandler crashHandler = CrashHandler.getInstance();
            crashHandler.init(baseContext);
            crashHandler.appendLog("sdk start generateDeviceid");
            DeviceInfoCollector collector = DeviceInfoCollector.getInstance(baseContext.getContext());
            String uuid = collector.getUuid(baseContext.getContext(), 1);
            // Either flag means an earlier call has not finished. The check runs after the crash
            // handler and context have already been replaced by this call's values.
            if (DeviceInfoCollector.useCustomParams || DeviceInfoCollector.retryCount > 0) {
               if (callback != null) {
                  PriderexDidMessage m = new PriderexDidMessage();
                  m.setStatus(101);
                  m.setMessage("sdk is initializing, please don't init repeatedly");
                  crashHandler.appendLog("Sdk is initializing, please don't init repeatedly");
                  callback.actionFailed(m);
               }

               return;
            }

            // A stored uuid on an unchanged device requests with needRefresh, so two results are
            // expected. A missing uuid or a changed device expects one result.
            if (!TextUtils.isEmpty(uuid)) {
               DidLogger.debug();
               if (!collector.isDeviceChanged()) {
                  this.requestDeviceId(callback, true);
               } else {
                  this.requestDeviceId(callback, false);
               }
            } else {
               DidLogger.debug();
               this.requestDeviceId(callback, false);
            }

            // Set only after requestDeviceId returns. Together with retryCount it blocks repeated
            // calls until the listener resets it.
            DeviceInfoCollector.useCustomParams = true;
            SdkUtils.setSessionId(baseContext.getContext(), baseContext.getSessionId());
            // background services only run against the default server
            if (TextUtils.isEmpty(didUrl) || didUrl.indexOf("203.0.113.6") != -1) {
               Intent dynamicService = new Intent(baseContext.getContext(), DynamicSdkService.class);
               baseContext.getContext().startService(dynamicService);
               Intent defendIntent = new Intent(baseContext.getContext(), DefendService.class);
               baseContext.getContext().startService(defendIntent);
            }

         } else {
            if (callback != null) {
               PriderexDidMessage m = new PriderexDidMessage();
               m.setStatus(-306);
               m.setMessage("SessionId is blank or too long");
               callback.actionFailed(m);
            }

         }
      } else {
         if (callback != null) {
            PriderexDidMessage m = new PriderexDidMessage();
            m.setStatus(104);
            m.setMessage("APPID或者APPKEY格式不正确");
            callback.actionFailed(m);
         }

      }
   }

   public PriderexBaseContext getPriderexBaseContext() {
      return baseContext;
   }

   /**
    * Only messages with what 10 are examined. The response JSON's code decides what happens: for
    * one of the retry codes, the receiver stays while it has fired fewer than 5 times; otherwise,
    * or once it has fired 5 times, it is unregistered. Parse errors are swallowed. The method
    * always returns false.
    */
   public boolean handleMessage(Message msg) {
      if (msg.what == 10) {
         try {
            Bundle data = msg.getData();
            JSONObject respObj = new JSONObject(String.valueOf(data.get("responseStr")));
            int errorCode = respObj.getInt("code");
            if ((errorCode == 105 || errorCode == 105 || errorCode == 108 || errorCode == 109 || errorCode == 107) && (this.connectivityReceiver == null || this.connectivityReceiver.getReceivedCount() < 5)) {
               return false;
            }

            this.unregisterReceiver2();
         } catch (Exception ignored) {
         }
      }

      return false;
   }

   public boolean isBgTry() {
      return this.bgTry;
   }

   /**
    * Turning it off also removes any registered network receiver at once.
    */
   public void setBgTry(boolean bgTry) {
      this.bgTry = bgTry;
      if (!bgTry) {
         this.unregisterReceiver2();
      }

   }

   /**
    * Uses the same app id and key check as generateDeviceId, but a bad pair is only logged, with
    * no callback. A good pair installs the crash handler and injects the user agent into the given
    * WebView.
    */
   public void setWebview(PriderexBaseContext baseContext, WebView webView) {
      if (baseContext.getAppId() != null && baseContext.getAppKey() != null && !baseContext.getAppId().contains(" ") && !baseContext.getAppKey().contains(" ")) {
         CrashHandler crashHandler = CrashHandler.getInstance();
         crashHandler.init(baseContext);
         crashHandler.appendLog("sdk start setWebview");
         DeviceInfoCollector collector = DeviceInfoCollector.getInstance(baseContext.getContext());
         DeviceInfoCollector.injectUserAgent(baseContext, webView);
      } else {
         DidLogger.debug();
      }
   }
}
