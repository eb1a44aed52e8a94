/*
 * Sends a command message to the given entrance id through the chat manager, using the native name
 * of the given Msg as the action.
 */
package com.eldatia.cloudintercomlibrary.util;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.eldatia.cloudintercomlibrary.jni.JNI;

/**
 * 发送消息工具类
 */
public class SendMsgUtil {

    /**
     * @param msg        枚举类型消息
     * @param entranceId 门禁id
     */
    public static void sendMsg(JNI.Msg msg, String entranceId) {
        EMMessage emMessage = EMMessage.createSendMessage(EMMessage.Type.CMD);
        String msgName = JNI.getMsgName(msg); // 根据枚举类型从native库中获取消息名称
        EMCmdMessageBody body = new EMCmdMessageBody(msgName);
        emMessage.addBody(body);
        emMessage.setTo(entranceId);
        // No status callback is attached, so the caller is not told the delivery result.
        EMClient.getInstance().chatManager().sendMessage(emMessage);

    }
}
