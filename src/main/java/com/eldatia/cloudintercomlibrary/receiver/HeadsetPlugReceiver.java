/*
 * Switches call audio on wired headset plug events: on unplug it uses normal mode with the
 * loudspeaker on and voice-call volume at maximum, and on plug-in it uses communication mode with
 * the loudspeaker off.
 */
package com.eldatia.cloudintercomlibrary.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

/**
 * 耳机插拔监听广播接收器
 */
public class HeadsetPlugReceiver extends BroadcastReceiver {

    private AudioManager mAudioManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Fetched again on every broadcast from the receiving context.
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // A broadcast without a state extra, or with a state other than 0 or 1, leaves the audio
        // settings unchanged.
        if (intent.hasExtra("state")) {//有线耳机
            //判断耳机是否插入手机
            if (intent.getIntExtra("state", 0) == 0) {
                mAudioManager.setMode(AudioManager.MODE_NORMAL);
                mAudioManager.setSpeakerphoneOn(true);
                //调节当前电话通话音量
                mAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,  mAudioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);

            } else if (intent.getIntExtra("state", 0) == 1) {//耳机插入
                // On plug-in the mode changes and the speaker setting from an earlier unplug is
                // turned off.
                mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                mAudioManager.setSpeakerphoneOn(false);
            }
        }
    }
}
