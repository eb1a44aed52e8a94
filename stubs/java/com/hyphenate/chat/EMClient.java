// Stands in for Easemob's com.hyphenate.chat.EMClient: the in-process chat and call client; see EMHub for the other end.
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {

    private static final EMClient sInstance = new EMClient();
    private static final String KEY_USER = "current_user";

    private final EMChatManager mChatManager = new EMChatManager();
    private final EMGroupManager mGroupManager = new EMGroupManager();
    private final EMCallManager mCallManager = new EMCallManager();
    private final List<EMConnectionListener> mConnectionListeners = new CopyOnWriteArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private Context mContext;
    private volatile String mCurrentUser;

    public static EMClient getInstance() {
        return sInstance;
    }

    /**
     * Starts the client for a new app process: no listeners and no call yet; with autoLogin the user who was
     * logged in last time is logged in again.
     */
    public void init(Context context, EMOptions options) {
        mContext = context.getApplicationContext();
        mConnectionListeners.clear();
        mChatManager.reset();
        mCallManager.reset();
        mCurrentUser = options.getAutoLogin() ? prefs().getString(KEY_USER, null) : null;
    }

    /**
     * Ignored here; in Easemob it switches the SDK's debug logging on or off.
     */
    public void setDebugMode(boolean debugMode) {
    }

    /**
     * The account and password are the ones the backend issued at the app's own login; the client keeps the
     * account as the current user.
     */
    public void login(String userName, String password, EMCallBack callBack) {
        // Only emptiness is checked here, and callBack answers at once on the caller's thread;
        // Easemob checks both with its server and answers later.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            callBack.onError(EMError.USER_AUTHENTICATION_FAILED, "empty account or password");
            return;
        }
        mCurrentUser = userName;
        if (mContext != null) {
            prefs().edit().putString(KEY_USER, userName).apply();
        }
        for (EMConnectionListener listener : mConnectionListeners) {
            listener.onConnected();
        }
        callBack.onSuccess();
    }

    public void logout(boolean unbindToken) {
        logout(unbindToken, null);
    }

    public void logout(boolean unbindToken, EMCallBack callBack) {
        mCurrentUser = null;
        mCallManager.hangUp();
        if (mContext != null) {
            prefs().edit().remove(KEY_USER).apply();
        }
        if (callBack != null) {
            callBack.onSuccess();
        }
    }

    /**
     * @return the logged-in account, or null
     */
    public String getCurrentUser() {
        return mCurrentUser;
    }

    public EMChatManager chatManager() {
        return mChatManager;
    }

    public EMGroupManager groupManager() {
        return mGroupManager;
    }

    public EMCallManager callManager() {
        return mCallManager;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        mConnectionListeners.add(listener);
    }

    /**
     * The server ends the session, e.g. EMError.USER_LOGIN_ANOTHER_DEVICE: the listeners hear it on the main thread.
     */
    void disconnect(final int error) {
        mCurrentUser = null;
        mCallManager.hangUp();
        for (final EMConnectionListener listener : mConnectionListeners) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    listener.onDisconnected(error);
                }
            });
        }
    }

    Context getContext() {
        return mContext;
    }

    void runOnMain(Runnable runnable) {
        mMainHandler.post(runnable);
    }

    private SharedPreferences prefs() {
        return mContext.getSharedPreferences("em_client", Context.MODE_PRIVATE);
    }
}
