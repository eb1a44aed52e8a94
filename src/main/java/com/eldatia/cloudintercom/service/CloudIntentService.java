/*
 * Handles the push SDK's callbacks: the device client id is kept in shared preferences, and each
 * pass-through payload is read as a JSON object and posted on the default EventBus as an
 * EventBusEntity carrying its type and content strings.
 */
package com.eldatia.cloudintercom.service;

import android.content.Context;

import com.blackflagbin.kcommon.entity.event.EventBusEntity;
import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.constants.Constants;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * 个推消息接收服务：保存 clientId（登录后由 LoginPresenter 上传），
 * 透传消息 {"type": 事件名, "content": 内容} 以 EventBus 事件交给等待它的页面（如制卡结果）。
 */
public class CloudIntentService extends GTIntentService {

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        // A new id overwrites the one stored earlier under the same key in the same preferences
        // file.
        SPUtils.getInstance(Constants.SP_FILE_NAME).put(Constants.GETUI_CLIENT_ID, clientId);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage message) {
        JsonObject json = new JsonParser().parse(new String(message.getPayload())).getAsJsonObject();
        // A payload without content still posts, with an empty string, e.g. {"type":"x"} becomes
        // EventBusEntity("x", "").
        String content = json.has("content") ? json.get("content").getAsString() : "";
        EventBus.getDefault().post(new EventBusEntity(json.get("type").getAsString(), content));
    }
}
