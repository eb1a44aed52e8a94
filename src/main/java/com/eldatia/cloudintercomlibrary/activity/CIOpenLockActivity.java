/*
 * Drives a door-opening screen over the Hyphenate chat client. init binds views, arms a 15-second
 * timeout and registers for EventBus events. It then fills the greeting and address labels and,
 * when a network is active, sends an OPEN_DOOR CMD message to the account named by the
 * "from_user_name" extra. The outcome arrives as an EventBusBean: on success the call is ended, a
 * countdown runs and the screen finishes. A failure, the timeout or no network swaps the success
 * panel for the failure panel, whose retry button reruns the timeout and the send. Every Rx
 * subscription goes into one CompositeDisposable, which onDestroy disposes before unregistering
 * from EventBus.
 */
package com.eldatia.cloudintercomlibrary.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.EMNoActiveCallException;
import com.eldatia.cloudintercomlibrary.R;
import com.eldatia.cloudintercomlibrary.entity.EventBusBean;
import com.eldatia.cloudintercomlibrary.jni.JNI;
import com.eldatia.cloudintercomlibrary.util.SharedPreferencesUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CIOpenLockActivity extends CIBaseActivity {

    ImageView mIvBack;
    private LinearLayout mLlClose;
    TextView mTvUserName;
    private TextView mTvSectionAddress;
    TextView mTvDetailMachine;
    TextView mTvConnectStatus;
    TextView mTvOpenStatus;
    TextView mTvExitNotice;
    CircleImageView mIvUserHead;
    LinearLayout mLlConnectSuccess;
    TextView mTvDetailMachineFailure;
    Button mBtRetry;
    LinearLayout mLlConnectFailure;
    LinearLayout mActivityOpenLock;
    private ConnectivityManager mConnectivityManager;
    private String mFromUserName;
    TextView mTvTitleAddress;

    /**
     * The timeout currently armed; retry disposes it before storing a replacement, so only one
     * timeout can fire at a time.
     */
    private Disposable mTimerDisposable;

    /**
     * Collects the timeout and countdown subscriptions so onDestroy can cancel them together and
     * no callback touches views after the screen is gone.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Seconds to wait for an open result before the call is ended and the failure panel is shown.
     */
    public static final int TIME_OUT = 15;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing here stops a pending timeout or countdown from calling endCall or finish on a
        // destroyed screen.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
        // Pairs with the register call in init; without it this instance would keep receiving
        // EventBusBean events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.ci_activity_open_lock;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        getView();
        // Emits a single value after TIME_OUT seconds. observeOn moves the callback to the main
        // thread because it changes view visibility.
        mTimerDisposable = Observable.timer(TIME_OUT, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {

                        //结束通话
                        try {
                            // The exception is only logged, so the panels still switch when the
                            // client reports no active call.
                            EMClient.getInstance().callManager().endCall();
                        } catch (EMNoActiveCallException e) {
                            e.printStackTrace();
                        }

                        //切换成连接失败的状态
                        mLlConnectSuccess.setVisibility(View.GONE);
                        mLlConnectFailure.setVisibility(View.VISIBLE);
                    }
                });

        mCompositeDisposable.add(mTimerDisposable);
        EventBus.getDefault().register(this);
        setListener();
        // The avatar URL comes from preferences; the placeholder shows while the image loads.
        String avatar = SharedPreferencesUtils.getString("user_avatar");
        Glide.with(this)
                .load(avatar)
                .centerCrop()
                .dontAnimate()
                .placeholder(R.mipmap.ci_default_avatar)
                .into(mIvUserHead);
        String nickName = SharedPreferencesUtils.getString("user_nick_name");
        String mobile = SharedPreferencesUtils.getString("user_mobile");
        // Greets by nickname, falling back to the stored mobile when the nickname is empty or
        // absent.
        mTvUserName.setText("您好，" + (TextUtils.isEmpty(nickName) ? mobile : nickName));

        // Starts in the connecting state; a result, the timeout or a missing network may swap the
        // panels later.
        mLlConnectSuccess.setVisibility(View.VISIBLE);
        mLlConnectFailure.setVisibility(View.GONE);

        // A missing or empty extra clears the label instead of leaving the layout's text.
        if (TextUtils.isEmpty(getIntent().getStringExtra("section_address"))) {
            mTvSectionAddress.setText("");
        } else {
            mTvSectionAddress.setText(getIntent().getStringExtra("section_address"));
        }

        if (TextUtils.isEmpty(getIntent().getStringExtra("entrance_address"))) {
            mTvDetailMachine.setText("");
        } else {
            mTvDetailMachine.setText(getIntent().getStringExtra("entrance_address"));
        }


        //检查网络连接是否可用
        mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active; that case and an
        // unavailable network both take the failure branch.
        NetworkInfo info = mConnectivityManager.getActiveNetworkInfo();
        if (info != null && info.isAvailable()) {
            String name = info.getTypeName();
            mTvConnectStatus.setText("正在连接");
            if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET) {
                name = "WIFI连接";

            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                name = "移动数据";
            }
            // The message is sent only on this branch; without a network the timeout is still
            // armed, but nothing is sent.
            sendOpenLockMsg();
        } else {
            //切换界面
            mLlConnectSuccess.setVisibility(View.GONE);
            mLlConnectFailure.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Binds the views this screen uses; must run before any method reads these fields.
     */
    private void getView() {
        mIvBack = findViewById(R.id.iv_back);
        mLlClose = findViewById(R.id.ll_close);
        mTvUserName = findViewById(R.id.tv_user_name);
        mTvSectionAddress = findViewById(R.id.tv_section_address);
        mTvDetailMachine = findViewById(R.id.tv_detail_machine);
        mTvConnectStatus = findViewById(R.id.tv_connect_status);
        mTvOpenStatus = findViewById(R.id.tv_open_status);
        mTvExitNotice = findViewById(R.id.tv_exit_notice);
        mIvUserHead = findViewById(R.id.iv_user_head);
        mLlConnectSuccess = findViewById(R.id.ll_connect_success);
        mTvDetailMachineFailure = findViewById(R.id.tv_detail_machine_failure);
        mLlConnectFailure = findViewById(R.id.ll_connect_failure);
        mBtRetry = findViewById(R.id.bt_retry);
    }

    /**
     * Close behaves like the back button; retry repeats the connection attempt from init.
     */
    private void setListener() {
        mLlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mBtRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disposed first so the previous timeout cannot fire and flip the panels during
                // the new attempt. The old entry stays in the composite, and disposing it again in
                // onDestroy does nothing.
                mTimerDisposable.dispose();
                mTimerDisposable = Observable.timer(TIME_OUT, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                //结束通话
                                try {
                                    EMClient.getInstance().callManager().endCall();
                                } catch (EMNoActiveCallException e) {
                                    e.printStackTrace();
                                }

                                //切换成连接失败的状态
                                mLlConnectSuccess.setVisibility(View.GONE);
                                mLlConnectFailure.setVisibility(View.VISIBLE);
                            }
                        });
                mCompositeDisposable.add(mTimerDisposable);
                // Resets to the connecting panel before the network is checked again; the check
                // may switch straight back to failure.
                mLlConnectSuccess.setVisibility(View.VISIBLE);
                mLlConnectFailure.setVisibility(View.GONE);

                //检查网络连接是否可用
                mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = mConnectivityManager.getActiveNetworkInfo();
                if (info != null && info.isAvailable()) {
                    String name = info.getTypeName();
                    mTvConnectStatus.setText("正在连接");
                    if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET) {
                        name = "WIFI连接";

                    } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                        name = "移动数据";
                    }
                    sendOpenLockMsg();
                } else {
                    //切换界面
                    mLlConnectSuccess.setVisibility(View.GONE);
                    mLlConnectFailure.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Builds and sends the open request. The recipient and entranceId both come from intent
     * extras, read at send time.
     */
    private void sendOpenLockMsg() {
        mFromUserName = getIntent().getStringExtra("from_user_name");
        //type:CMD透传消息
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
        // The command text is the JNI name for OPEN_DOOR, the counterpart of the OPEN_SUCCESS and
        // OPEN_FAILED names matched in onOpenDoorSuccess.
        String content = JNI.getMsgName(JNI.Msg.OPEN_DOOR);
        EMCmdMessageBody body = new EMCmdMessageBody(content);
        // The "active_open_lock" extra only decides whether entranceId is filled. When it is empty
        // or absent an empty string is sent; otherwise the "entrance_Id" extra is sent.
        if (TextUtils.isEmpty(getIntent().getStringExtra("active_open_lock"))) {
            message.setAttribute("entranceId", "");
        } else {
            message.setAttribute("entranceId", getIntent().getStringExtra("entrance_Id"));
        }
        message.addBody(body);
        message.setTo(mFromUserName);
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * EventBus delivers on the main thread, so views can be changed directly. Content that matches
     * neither JNI name is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenDoorSuccess(EventBusBean busBean) {
        if (busBean.getContent().equals(JNI.getMsgName(JNI.Msg.OPEN_SUCCESS))) {
            //结束通话
            try {
                // Logged and ignored when no call is active, so the success display still runs.
                EMClient.getInstance().callManager().endCall();
            } catch (EMNoActiveCallException e) {
                e.printStackTrace();
            }

            //开启成功 3s 后自动退出界面
            mTvOpenStatus.setText("");
            mTvExitNotice.setText("");
            mLlConnectSuccess.setVisibility(View.VISIBLE);
            mLlConnectFailure.setVisibility(View.GONE);
            mTvOpenStatus.setText("开启成功");
            mTvExitNotice.setText("3s后退出");
            // 3s 后自动退出界面
            Disposable disposable = Observable.interval(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) {
                            // interval emits 0, 1 and 2 at one, two and three seconds. 0 shows
                            // "2s后退出" and 1 shows "1s后退出". 2 calls finish, after which the text
                            // becomes "0s后退出"; onDestroy then disposes the interval.
                            if (aLong == 2) {
                                finish();
                            }
                            mTvExitNotice.setText((2 - aLong + "s后退出"));
                        }
                    });
            // Added so the countdown stops with the screen.
            mCompositeDisposable.add(disposable);
        } else if (busBean.getContent().equals(JNI.getMsgName(JNI.Msg.OPEN_FAILED))) {
            //切换成连接失败的状态
            mLlConnectSuccess.setVisibility(View.GONE);
            mLlConnectFailure.setVisibility(View.VISIBLE);
        }

    }
}
