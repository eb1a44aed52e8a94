/*
 * Holds transient audio focus on the music stream for as long as the service runs. It asks for
 * focus when created and gives it back when destroyed. onBind returns null, so clients cannot bind
 * to it; it has to be started and stopped.
 */
package com.eldatia.cloudintercomlibrary.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.IBinder;

/**
 * 通话期间占用音频焦点，使其他应用的背景音乐暂停；服务停止时归还焦点
 */
public class BackgroundMusicControlService extends Service {

    private AudioManager mAudioManager;
    private AudioManager.OnAudioFocusChangeListener mListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mAudioManager.requestAudioFocus(mListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    @Override
    public void onDestroy() {
        // Focus is abandoned with the same listener instance that requested it.
        mAudioManager.abandonAudioFocus(mListener);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
