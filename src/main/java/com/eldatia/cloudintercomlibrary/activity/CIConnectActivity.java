/*
 * Runs the screen for an incoming intercom call. On start it rings and vibrates, shows the
 * caller's address, and listens for call-state changes and connectivity changes. It also arms a
 * 40-second timer that closes the screen unless a call was accepted. The media button is a small
 * state machine kept in the tag of mLlMedia. The first press sends a video-begin message; an
 * ANSWER_CALL event then binds the video surface and answers; the ACCEPTED call state starts the
 * elapsed-time counter and lets the user switch between audio and video. All timers go into one
 * CompositeDisposable, which onDestroy disposes along with the ringtone, vibration, listener,
 * receiver and the active call.
 */
package com.eldatia.cloudintercomlibrary.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.EMNoActiveCallException;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.media.EMCallSurfaceView;
import com.superrtc.call.VideoRendererGui;
import com.superrtc.sdk.VideoView;
import com.eldatia.cloudintercomlibrary.BaseCloudIntercomLibrary;
import com.eldatia.cloudintercomlibrary.R;
import com.eldatia.cloudintercomlibrary.entity.EventBusBean;
import com.eldatia.cloudintercomlibrary.jni.JNI;
import com.eldatia.cloudintercomlibrary.service.BackgroundMusicControlService;
import com.eldatia.cloudintercomlibrary.util.DateUtil;
import com.eldatia.cloudintercomlibrary.util.SendMsgUtil;
import com.eldatia.cloudintercomlibrary.util.SharedPreferencesUtils;
import com.eldatia.cloudintercomlibrary.util.VibratorUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CIConnectActivity extends CIBaseActivity {

    TextView mTvDetailAddress;
    ImageView mIvGuest;
    ImageView mIvRefresh;
    TextView mTvTime;
    LinearLayout mLlHangOff;
    LinearLayout mLlOpenLock;
    ImageView mIvMedia;
    TextView mTvMedia;
    LinearLayout mLlMedia;
    FrameLayout mFlVideo;
    RelativeLayout mActivityConnect;
    EMCallSurfaceView mSvVideo;
    RelativeLayout mRlButtons;
    TextView mTvHangOff;
    /**
     * True while the button bar and address are on screen. Video-surface taps, the media button
     * and the auto-hide timers flip it, and the surface tap handler reads it to decide whether to
     * show or hide.
     */
    private boolean STATUS_SHOW = true;
    private Ringtone mRingtone;
    /**
     * Static, so it outlives this instance and is shared with any other copy of the screen. The
     * ACCEPTED call state sets it, and the timeout timer reads it to decide whether to close the
     * screen.
     */
    public static boolean STATUS_RECEIVED = false;
    private String mCell_information = "";
    private ConnectionChangeReceiver myReceiver;
    private String mFromUserName;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private Disposable mDisposable;
    private MyEMCallStateChangeListener mCallStateListener;
    private String mCommunity_Address = "";
    /**
     * mSeconds is the last elapsed-time value shown. mPauseSeconds is the offset added when the
     * counter restarts after the network recovers.
     */
    private Long mSeconds;
    private Long mPauseSeconds;
    /**
     * Replaced by the content of the ANSWER_CALL event. "video" lets the media button switch to
     * video; "voice" only shows a toast.
     */
    private String mType = "video";
    /**
     * These three values are stored as the tag of mLlMedia and select the branch a media-button
     * press takes.
     */
    public static final int STATUS_HANG_ON = 0;
    public static final int STATUS_AUDIO = 1;
    public static final int STATUS_VIDEO = 2;
    private Snackbar mSnackbar;
    private String mEntranceInfo;
    private String mEntranceId;
    /**
     * Seconds the call may stay unaccepted before the screen finishes itself.
     */
    private static final long TIME_OUT = 40;

    /**
     * Scans every network from getAllNetworkInfo and returns true as soon as one with type name
     * "WIFI" is connected. It returns false when the service or the list is null, or when no entry
     * matches.
     */
    public boolean isWiFiActive() {
        ConnectivityManager connectivity = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (NetworkInfo anInfo : info) {
                    if (anInfo.getTypeName().equals("WIFI") && anInfo.isConnected()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Seconds the controls stay visible before an auto-hide timer hides them.
     */
    public static final int DELAY_HIDE = 7;
    /**
     * Shown when the user asks for video without Wi-Fi. It is not cancelable, so the user must
     * pick a button. Cancel leaves the state unchanged. OK performs the same switch to video as
     * the Wi-Fi branch of the media button, but arms no auto-hide timer, so the controls stay
     * visible.
     */
    private void showDialog() {
        AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        View view = View.inflate(mContext, R.layout.ci_dialog_no_wifi_notice, null);
        dialog.setView(view);
        Button btCancel = (Button) view.findViewById(R.id.bt_cancel);
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button btOk = (Button) view.findViewById(R.id.bt_ok);
        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSnackbar != null) {
                    mSnackbar.dismiss();
                }
                // After this, the tag is AUDIO while the video frame is visible, so the next media
                // press takes the AUDIO branch, which pauses video again.
                mLlMedia.setTag(STATUS_AUDIO);
                mIvMedia.setBackgroundResource(R.mipmap.ci_voice);
                mTvMedia.setText("语音对讲");
                mTvMedia.setTextColor(getResources().getColor(R.color.white));
                try {
                    EMClient.getInstance().callManager().resumeVideoTransfer();
                } catch (HyphenateException e) {
                }
                mFlVideo.setVisibility(View.VISIBLE);
                mRlButtons.setVisibility(View.VISIBLE);
                mTvDetailAddress.setVisibility(View.INVISIBLE);
                STATUS_SHOW = true;
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Binds every view field. It must run before anything else touches these fields, which is why
     * init calls it first.
     */
    private void getView() {
        mTvDetailAddress = (TextView) findViewById(R.id.tv_detail_address);
        mIvGuest = (ImageView) findViewById(R.id.iv_guest);
        mIvRefresh = (ImageView) findViewById(R.id.iv_refresh);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mLlHangOff = (LinearLayout) findViewById(R.id.ll_hang_off);
        mLlOpenLock = (LinearLayout) findViewById(R.id.ll_open_lock);
        mIvMedia = (ImageView) findViewById(R.id.iv_media);
        mTvMedia = (TextView) findViewById(R.id.tv_media);
        mLlMedia = (LinearLayout) findViewById(R.id.ll_media);
        mFlVideo = (FrameLayout) findViewById(R.id.fl_video);
        mActivityConnect = (RelativeLayout) findViewById(R.id.activity_connect);
        mSvVideo = (EMCallSurfaceView) findViewById(R.id.sv_video);
        mRlButtons = (RelativeLayout) findViewById(R.id.rl_buttons);
        mTvHangOff = (TextView) findViewById(R.id.tv_hang_off);
    }

    @Override
    protected void onDestroy() {
        // Teardown stops the background music service, drops the connectivity receiver, and undoes
        // the speaker and mode changes that openSpeakerOn may have made.
        stopService(new Intent(this, BackgroundMusicControlService.class));
        unregisterReceiver();
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setSpeakerphoneOn(false);
        audioManager.setMode(AudioManager.MODE_NORMAL);
        BaseCloudIntercomLibrary.sFirstPicture = true;
        // Disposing the composite cancels the timeout, the elapsed-time counter and any auto-hide
        // timers that were added to it, so none of them fire after the screen is gone.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
        if (mRingtone != null) {
            mRingtone.stop();
        }
        VibratorUtils.cancel(mContext);
        // If no call is active, endCall throws EMNoActiveCallException, which is only logged. That
        // covers the hang-off and disconnect paths, where the call has already ended.
        try {
            EMClient.getInstance().callManager().endCall();
        } catch (EMNoActiveCallException e) {
            Log.d("CIConnectActivity", e.getMessage());
        }
        // Removing the listener stops call-state callbacks from reaching this finished activity.
        if (mCallStateListener != null) {
            EMClient.getInstance().callManager().removeCallStateChangeListener(mCallStateListener);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.ci_activity_connect;
    }

    /**
     * Startup order matters: views are bound before listeners and text are set. The ringtone and
     * vibration start last, after the call listener is registered.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        getView();
        setClickListener();
        startService(new Intent(this, BackgroundMusicControlService.class));
        registerReceiver();

        // Fires once after TIME_OUT seconds on the main thread. It finishes the screen only if no
        // ACCEPTED state has set STATUS_RECEIVED by then.
        Disposable timeOut = Observable.timer(TIME_OUT, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        if (!STATUS_RECEIVED) {
                            finish();
                        }
                    }
                });
        mCompositeDisposable.add(timeOut);
        // The flag is static and may still be true from an earlier call, so it is reset here. The
        // timer reads it only 40 seconds later, so resetting after arming is enough.
        STATUS_RECEIVED = false;
        mTvTime.setVisibility(View.INVISIBLE);
        mTvHangOff.setText("拒绝");
        EventBus.getDefault().register(this);
        // HANG_ON makes the first media press take the branch that requests the video start.
        mLlMedia.setTag(STATUS_HANG_ON);
        mSvVideo.setScaleMode(VideoView.EMCallViewScaleMode.EMCallViewScaleModeAspectFill);
        mFromUserName = getIntent().getStringExtra("username");
        mCommunity_Address = getIntent().getStringExtra("section_address");
        mCell_information = getIntent().getStringExtra("entrance_address");
        mTvDetailAddress.setText(mCommunity_Address + mCell_information);
        mCallStateListener = new MyEMCallStateChangeListener();
        EMClient.getInstance().callManager().addCallStateChangeListener(mCallStateListener);
        // The ringtone plays unless the "silence" preference is true. Any failure while fetching
        // or playing it is caught, so the screen still opens without sound.
        if (!SharedPreferencesUtils.getBoolean("silence")) {
            try {
                Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
                mRingtone = RingtoneManager.getRingtone(mContext, notification);
                mRingtone.play();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The default of true means vibration is on when the preference was never saved.
        if (SharedPreferencesUtils.getBoolean("vibrate", true)) {
            VibratorUtils.vibrate(mContext, new long[]{1000, 1000}, 0);
        }
    }

    private void setClickListener() {
        mIvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts the placeholder back and asks the caller side for a new picture. The image
                // is replaced when a show_picture event reaches onReceiveEvent.
                mIvGuest.setImageResource(R.mipmap.ci_default_camera);
                SendMsgUtil.sendMsg(JNI.Msg.TAKE_PICTURE, mFromUserName);
            }
        });
        // The same button rejects the call before it is answered and hangs it up afterwards. It
        // sends VIDEO_REFUSE in both cases, then finishes.
        mLlHangOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRingtone != null) {
                    mRingtone.stop();
                }
                try {
                    EMClient.getInstance().callManager().endCall();
                } catch (EMNoActiveCallException e) {
                    Log.d("CIConnectActivity", e.getMessage());
                }
                String fromUserName = getIntent().getStringExtra("username");
                SendMsgUtil.sendMsg(JNI.Msg.VIDEO_REFUSE, fromUserName);
                VibratorUtils.cancel(mContext);
                finish();
            }
        });
        // Stops the alerts, hands the caller name and addresses to CIOpenLockActivity, and
        // finishes. onDestroy then ends any active call. Both entrance extras carry
        // mCell_information.
        mLlOpenLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtils.cancel(mContext);
                if (mRingtone != null) {
                    mRingtone.stop();
                }
                startActivity(new Intent(CIConnectActivity.this, CIOpenLockActivity.class)
                        .putExtra("entrance_name", mCell_information)
                        .putExtra("from_user_name", mFromUserName)
                        .putExtra("entrance_address", mCell_information)
                        .putExtra("section_address", mCommunity_Address));
                finish();
            }
        });
        // Tapping the video toggles the controls. Hiding cancels any pending auto-hide. Showing
        // re-arms a DELAY_HIDE timer that hides them again unless the tag is then VIDEO. For
        // example, with the tag at AUDIO, a tap at t=0 shows the controls and the timer hides them
        // at t=7 unless another tap comes first.
        mSvVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (STATUS_SHOW) {
                    mRlButtons.setVisibility(View.INVISIBLE);
                    mTvDetailAddress.setVisibility(View.INVISIBLE);
                    STATUS_SHOW = false;
                    if(mAutoHideDisposable != null) {
                        mAutoHideDisposable.dispose();
                    }
                } else {
                    mRlButtons.setVisibility(View.VISIBLE);
                    mTvDetailAddress.setVisibility(View.VISIBLE);
                    STATUS_SHOW = true;
                    if(mAutoHideDisposable != null) {
                        mAutoHideDisposable.dispose();
                    }
                    mAutoHideDisposable = Observable.timer(DELAY_HIDE, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                    if (mLlMedia == null || (int) mLlMedia.getTag() != STATUS_VIDEO) {
                                        mRlButtons.setVisibility(View.INVISIBLE);
                                        mTvDetailAddress.setVisibility(View.INVISIBLE);
                                        STATUS_SHOW = false;
                                    }
                                    // The timer has already emitted its single value, so disposing
                                    // here only marks it done. The field keeps pointing at it
                                    // until the next tap replaces it.
                                    mAutoHideDisposable.dispose();
                                }
                            });
                }
                // Adding the timer to the composite lets onDestroy cancel a timer that is still
                // pending.
                if(mAutoHideDisposable != null) {
                    mCompositeDisposable.add(mAutoHideDisposable);
                }
            }
        });
        mLlMedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag was set as an int, so the cast unboxes it. Each case below writes the
                // tag for the next press.
                switch ((int) mLlMedia.getTag()) {
                    case STATUS_HANG_ON:
                        // First press: shows the connecting text, asks the caller to start video,
                        // and silences the alerts. The button stays disabled until the ACCEPTED
                        // state enables it again.
                        STATUS_SHOW = true;
                        mIvRefresh.setVisibility(View.GONE);
                        mTvTime.setText("正在连接");
                        mTvTime.setVisibility(View.VISIBLE);
                        String fromUserName = getIntent().getStringExtra("username");
                        SendMsgUtil.sendMsg(JNI.Msg.VIDEO_BEGIN, fromUserName);
                        mLlMedia.setEnabled(false);
                        mLlMedia.setTag(STATUS_VIDEO);
                        mIvMedia.setBackgroundResource(R.mipmap.ci_play);
                        mTvMedia.setText("视频对讲");
                        mTvMedia.setTextColor(getResources().getColor(R.color.white));
                        if (mRingtone != null) {
                            mRingtone.stop();
                        }
                        VibratorUtils.cancel(mContext);
                        break;
                    // Pauses the video stream and hides the frame. The controls and address are
                    // shown with no auto-hide timer, so they stay up.
                    case STATUS_AUDIO:
                        mLlMedia.setTag(STATUS_VIDEO);
                        mIvMedia.setBackgroundResource(R.mipmap.ci_play);
                        mTvMedia.setText("视频对讲");
                        mTvMedia.setTextColor(getResources().getColor(R.color.white));
                        try {
                            EMClient.getInstance().callManager().pauseVideoTransfer();
                        } catch (HyphenateException e) {
                        }
                        STATUS_SHOW = true;
                        mFlVideo.setVisibility(View.INVISIBLE);
                        mRlButtons.setVisibility(View.VISIBLE);
                        mTvDetailAddress.setVisibility(View.VISIBLE);
                        break;
                    case STATUS_VIDEO:
                        // The branch depends on the media type that ANSWER_CALL delivered. A type
                        // other than "video" or "voice" does nothing.
                        switch (mType) {
                            case "video":
                                // Without a connected Wi-Fi network the dialog decides. Otherwise
                                // the switch happens at once, and any network snackbar is
                                // dismissed.
                                if (!isWiFiActive()) {
                                    showDialog();
                                } else {
                                    if (mSnackbar != null) {
                                        mSnackbar.dismiss();
                                    }
                                    mLlMedia.setTag(STATUS_AUDIO);
                                    mIvMedia.setBackgroundResource(R.mipmap.ci_voice);
                                    mTvMedia.setText("语音对讲");
                                    mTvMedia.setTextColor(getResources().getColor(R.color.white));
                                    try {
                                        EMClient.getInstance().callManager().resumeVideoTransfer();
                                    } catch (HyphenateException e) {
                                    }
                                    mFlVideo.setVisibility(View.VISIBLE);
                                    mRlButtons.setVisibility(View.VISIBLE);
                                    mTvDetailAddress.setVisibility(View.INVISIBLE);
                                    STATUS_SHOW = true;
                                    // The auto-hide timer is armed only on this direct path, not
                                    // from the dialog's OK button.
                                    mAutoHideDisposable = Observable.timer(DELAY_HIDE, TimeUnit.SECONDS)
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Consumer<Long>() {
                                                @Override
                                                public void accept(Long aLong) throws Exception {
                                                    if (mLlMedia == null || (int) mLlMedia.getTag() != STATUS_VIDEO) {
                                                        mRlButtons.setVisibility(View.INVISIBLE);
                                                        mTvDetailAddress.setVisibility(View.INVISIBLE);
                                                        STATUS_SHOW = false;
                                                    }
                                                    mAutoHideDisposable.dispose();
                                                }
                                            });
                                    mCompositeDisposable.add(mAutoHideDisposable);
                                }
                                break;
                            case "voice":
                                Toast.makeText(mContext, "视频功能暂未开通", Toast.LENGTH_SHORT).show();
                                break;
                        }
                        break;
                }

            }
        });
    }

    /**
     * Holds the most recent auto-hide timer. Each arm replaces it, and the earlier timer is
     * disposed first, so at most one of them can hide the controls.
     */
    private Disposable mAutoHideDisposable;

    /**
     * With a wired headset, it sets communication mode with the speaker off. Otherwise it sets
     * normal mode, turns the speaker on and raises the voice-call stream to its maximum volume.
     * Any exception from the audio service is logged and ignored.
     */
    protected void openSpeakerOn() {
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        try {
            if (audioManager.isWiredHeadsetOn()) {
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                audioManager.setSpeakerphoneOn(false);
            } else {
                audioManager.setMode(AudioManager.MODE_NORMAL);
                audioManager.setSpeakerphoneOn(true);
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,
                        audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);
            }
        } catch (Exception e) {
            Log.d("音频问题", e.getMessage());
        }
    }

    /**
     * Sticky, so the latest event of this type posted before register() in init is still delivered
     * once registration happens. The name is checked against each case with separate ifs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReceiveEvent(EventBusBean eventBusBean) {
        if (eventBusBean.getName().equals("show_picture")){
            Log.d("PictureUrl", (String) eventBusBean.getContent());
            // Disk and memory caches are both skipped, so a refreshed picture at the same URL is
            // fetched again rather than served from cache.
            Glide.with(this)
                    .load(((String) eventBusBean.getContent()))
                    .centerCrop()
                    .placeholder(R.mipmap.ci_default_camera)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .dontAnimate()
                    .into(mIvGuest);
        }
        // Another party answered the call. The toast is shown first and the screen closes one
        // second later so the toast is seen.
        if (eventBusBean.getName().equals(JNI.getMsgName(JNI.Msg.VIDEO_END))) {
                Toast.makeText(mContext, "呼叫已被别人接听", Toast.LENGTH_SHORT).show();
                Observable.timer(1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) {
                                finish();
                            }
                        });
        }
        if (eventBusBean.getName().equals(JNI.getMsgName(JNI.Msg.VIDEO_CANCEL))) {
            Toast.makeText(mContext, "呼叫已取消", Toast.LENGTH_SHORT).show();
            Observable.timer(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) {
                            finish();
                        }
                    });
        }
        // The event content is the media type string. The speaker is set and a fresh surface plus
        // mSvVideo are handed to the call manager before answerCall, so video has a target when
        // the call connects. A missing call is swallowed.
        if (eventBusBean.getName().equals(JNI.getMsgName(JNI.Msg.ANSWER_CALL))) {
            mType = (String) eventBusBean.getContent();
            openSpeakerOn();
            EMClient.getInstance().callManager().setSurfaceView(new EMCallSurfaceView(this), mSvVideo);
            try {
                EMClient.getInstance().callManager().answerCall();
            } catch (EMNoActiveCallException e) {
                e.getMessage();
            }
        }
    }

    /**
     * Call-manager callbacks are not assumed to be on the main thread, so every view update goes
     * through runOnUiThread.
     */
    private class MyEMCallStateChangeListener implements EMCallStateChangeListener {

        @Override
        public void onCallStateChanged(CallState callState, CallError error) {
            switch (callState) {
                case CONNECTING: // 正在连接对方
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mTvTime != null) {
                                mTvTime.setText("正在连接");
                            }
                        }
                    });
                    break;
                case CONNECTED: // 双方已经建立连接
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mTvTime != null) {
                                mTvTime.getText();
                            }
                        }
                    });
                    if (mRingtone != null) {
                        mRingtone.stop();
                    }
                    VibratorUtils.cancel(mContext);
                    break;

                // Marks the call as received so the 40-second timeout no longer closes the screen.
                // It switches the button text to hang up and re-enables the media button that the
                // first press disabled.
                case ACCEPTED: // 电话接通成功
                    STATUS_RECEIVED = true;
                    if (mRingtone != null)
                        mRingtone.stop();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mTvHangOff.setText("挂断");
                            mTvTime.setVisibility(View.VISIBLE);
                            mLlMedia.setTag(STATUS_VIDEO);
                            mLlMedia.setEnabled(true);
                        }
                    });
                    VibratorUtils.cancel(mContext);
                    // interval emits 0, 1, 2… one second apart, with the first value after one
                    // second. Each value is turned into milliseconds and formatted as mm:ss. For
                    // example, 75 becomes a Date at 75000 ms.
                    mDisposable = Observable.interval(1, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long seconds) {
                                    Date date = new Date();
                                    mSeconds = seconds;
                                    date.setTime(seconds * 1000);
                                    if (mTvTime != null) {
                                        mTvTime.setText(DateUtil.date2Str(date, "mm:ss"));
                                    }
                                }
                            });
                    mCompositeDisposable.add(mDisposable);
                    break;
                // The call ended, so the counter stops and the screen finishes. onDestroy then
                // finds no active call and only logs it.
                case DISCONNECTED: // 电话断了
                    if (mDisposable != null) {
                        mDisposable.dispose();
                    }
                    if (mRingtone != null) {
                        mRingtone.stop();
                    }
                    finish();
                    break;
                case RINGING: // 电话振铃中
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mTvTime != null) {
                                mTvTime.setText("正在连接");
                            }
                        }
                    });
                    break;

                // Stops the counter and saves the last shown value, so a later NETWORK_NORMAL can
                // continue from it. The status text depends on the media tag.
                case NETWORK_UNSTABLE:
                    if (mDisposable != null) {
                        mDisposable.dispose();
                    }
                    mPauseSeconds = mSeconds;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            switch ((int) mLlMedia.getTag()) {
                                case STATUS_AUDIO:
                                    if (mTvTime != null) {
                                        mTvTime.setText("网络不稳定");
                                    }
                                    break;
                                case STATUS_VIDEO:
                                    if (mTvTime != null) {
                                        mTvTime.setText("网络不稳定,请切换到音频");
                                    }
                                    break;
                                case STATUS_HANG_ON:
                                default:
                                    if (mTvTime != null) {
                                        mTvTime.setText("网络不稳定");
                                    }
                                    break;
                            }
                        }
                    });

                    break;
                case NETWORK_NORMAL:
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            switch ((int) mLlMedia.getTag()) {
                                case STATUS_AUDIO:
                                    if (mTvTime != null) {
                                        mTvTime.setText("网络恢复正常,可以切换到视频");
                                    }
                                    break;
                                case STATUS_VIDEO:
                                    if (mTvTime != null) {
                                        mTvTime.setText("网络恢复正常");
                                    }
                                    break;
                                case STATUS_HANG_ON:
                                default:
                                    if (mTvTime != null) {
                                        mTvTime.setText("网络恢复正常");
                                    }
                                    break;
                            }
                        }
                    });
                    // Restarts the counter from the saved value. If the call was never accepted
                    // and mSeconds is null, it starts from 0. For example, with mSeconds at 42,
                    // the new interval emits 0 and 1, which map to 42 and 43, so the display
                    // continues where it stopped.
                    mPauseSeconds = mSeconds == null ? 0L : mSeconds;
                    mDisposable = Observable.interval(1, TimeUnit.SECONDS)
                            .map(new Function<Long, Long>() {
                                @Override
                                public Long apply(Long aLong) {
                                    return aLong + mPauseSeconds;
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long seconds) throws Exception {
                                    Date date = new Date();
                                    mSeconds = seconds;
                                    date.setTime(seconds * 1000);
                                    if (mTvTime != null) {
                                        mTvTime.setText(DateUtil.date2Str(date, "mm:ss"));
                                    }
                                }
                            });
                    mCompositeDisposable.add(mDisposable);
                    break;

                // Stops the counter without saving an offset here. mSeconds still holds the last
                // value, so a later NETWORK_NORMAL still resumes from it.
                case NETWORK_DISCONNECTED:
                    if (mDisposable != null) {
                        mDisposable.dispose();
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mTvTime != null) {
                                mTvTime.setText("网络未连接，请查看您的网络设置");
                            }
                        }
                    });

                    break;
            }

        }

    }

    /**
     * Listens for connectivity-change broadcasts. The receiver is kept in myReceiver so the
     * unregister call in onDestroy can remove the same instance.
     */
    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        myReceiver = new ConnectionChangeReceiver();
        registerReceiver(myReceiver, intentFilter);
    }

    private void unregisterReceiver() {
        unregisterReceiver(myReceiver);
    }

    /**
     * When neither mobile nor Wi-Fi is connected, it shows a snackbar that stays until dismissed.
     * When either network comes back, it dismisses the snackbar.
     */
    class ConnectionChangeReceiver extends BroadcastReceiver {
        @SuppressWarnings("deprecation")
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // devices without a mobile or wifi radio report null for that type
            if ((mobile == null || !mobile.isConnected()) && (wifi == null || !wifi.isConnected())) {
                // No snackbar is shown while the tag is AUDIO. Each disconnect builds a new
                // snackbar and keeps only the latest one in mSnackbar, which the media button and
                // the reconnect branch dismiss.
                if ((int) mLlMedia.getTag() != STATUS_AUDIO) {
                    Resources resources = getApplicationContext().getResources();
                    mSnackbar = Snackbar
                            .make(mIvGuest, "网络连接已断开，请检测您的网络设置", Snackbar.LENGTH_INDEFINITE);
                    TextView textView = (TextView) mSnackbar.getView().findViewById(R.id.snackbar_text);
                    textView.setTextColor(resources.getColor(R.color.white));
                    mSnackbar.getView().setBackgroundColor(resources.getColor(R.color.colorPrimary));
                    mSnackbar.show();
                }
            } else {
                if (mSnackbar != null) {
                    mSnackbar.dismiss();
                }
            }
        }
    }
}
