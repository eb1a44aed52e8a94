package com.eldatia.cloudintercomlibrary.receiver;

import android.content.Context;

import com.hyphenate.chat.EMMipushReceiver;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

/**
 * 小米推送广播接收器
 */

public class MiPushReceiver extends EMMipushReceiver {
    /**
     * Log tag for this receiver.
     */
    private static final String TAG = "blackflag";

    /**
     * 小米推送注册结果回调
     * @param context 上下文
     * @param message 小米推送命令消息
     */
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        // Registration is handled entirely by the parent receiver.
        super.onReceiveRegisterResult(context, message);
    }

    /**
     * 小米推送点击消息是广播事件回调
     * @param context 上下文
     * @param message 小米推送通知消息
     */
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }
}
