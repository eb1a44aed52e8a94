/*
 * Handles a call broadcast by reading the current call session's extension JSON, keeping the
 * entrance id parsed from it, and posting an ANSWER_CALL event on the default EventBus that
 * carries the broadcast's type extra. Any exception along the way is swallowed, and because the
 * post comes last, a failure while reading or parsing means no event is posted.
 */
package com.eldatia.cloudintercomlibrary.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.eldatia.cloudintercomlibrary.entity.ConnectBean;
import com.eldatia.cloudintercomlibrary.entity.EventBusBean;
import com.eldatia.cloudintercomlibrary.jni.JNI;

import org.greenrobot.eventbus.EventBus;

/**
 * 自定义通话广播接收器
 */
public class CallReceiver extends BroadcastReceiver {
    private String mEntranceInfo; // 环信callSession中扩展字段，来源及门禁id
    private String mEntranceId; // 门禁id

    @Override
    public void onReceive(Context context, Intent intent) {
        String from = intent.getStringExtra("from");
        String type = intent.getStringExtra("type");
        try {
            mEntranceInfo = EMClient.getInstance().callManager().getCurrentCallSession().getExt();
            Log.d("EntranceInfo", mEntranceInfo);

            ConnectBean infoBean = new Gson().fromJson(mEntranceInfo, ConnectBean.class);
            if (infoBean != null) {
                mEntranceId = infoBean.getEntranceId();
            }
            //通过EventBus通知可以发送应答消息了
            EventBus.getDefault().post(new EventBusBean(0, JNI.getMsgName(JNI.Msg.ANSWER_CALL), type));
        }catch (Exception e){}
    }
}
