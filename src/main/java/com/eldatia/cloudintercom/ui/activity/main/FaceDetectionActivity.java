/*
 * Shows and changes whether face unlock is on for the account. onCreate binds the views and builds
 * its own API client. It then uses a locally stored flag to pick one of two panels (ll_open or
 * ll_close) and asks the server for the switch state through initData. The switch's click handler
 * sends the new state back and puts the switch back if the request fails. A face_verify_success
 * EventBus event swaps the panels, and the clickable views lead to back, face registration and
 * help.
 */
package com.eldatia.cloudintercom.ui.activity.main;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.kennyc.view.MultiStateView;
import com.umeng.analytics.MobclickAgent;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.entity.event.EventBusEntity;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.http.subscribers.NoProgressObserver;
import com.eldatia.cloudintercom.common.http.subscribers.ObserverCallback;
import com.eldatia.cloudintercom.common.http.subscribers.ProgressObserver;
import com.eldatia.cloudintercom.common.http.transformer.DefaultTransformer;
import com.eldatia.cloudintercom.di.module.HttpModule;
import com.eldatia.cloudintercom.ui.base.IBaseView;

import me.drakeet.materialdialog.MaterialDialog;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/cloudintercom/CIFaceDetectionActivity")
public class FaceDetectionActivity extends AppCompatActivity implements IBaseView {

    @BindView(R.id.left)
    RelativeLayout mLeft;
    @BindView(R.id.multi_state_view)
    MultiStateView mMultiStateView;
    @BindView(R.id.tv_open_face)
    TextView mTvOpenFace;
    @BindView(R.id.ll_close)
    LinearLayout mLlClose;
    @BindView(R.id.tb_open_face)
    SwitchCompat mTbOpenFace;
    @BindView(R.id.rl_face_help)
    RelativeLayout mRlFaceHelp;
    @BindView(R.id.ll_open)
    LinearLayout mLlOpen;
    /**
     * Built in onCreate from a new HttpModule and its own OkHttpClient; every request on this
     * screen goes through it.
     */
    private ApiService mApiService;
    /**
     * Last value sent to switchFace: 0 turns face unlock on and 1 turns it off. It is reset to 0
     * on each switch click and is used only as the switchFace argument.
     */
    private int mType;
    private View mErrorView;
    private TextView mTvErrorMsg;
    private View mBtErrorRetry;

    @BindView(R.id.tv_middle)
    TextView mTvMiddle;

    /**
     * Each resume and pause is reported to the analytics agent so the page's sessions are counted.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ci_activity_face_detection);
        ButterKnife.bind(this);

        // Registered here and unregistered only in onDestroy. Events posted while a later screen
        // is on top, such as the registration screen, therefore still reach onReceiveEvent.
        EventBus.getDefault().register(this);
        mTvMiddle.setText("人脸识别");

        HttpModule httpModule = new HttpModule();
        OkHttpClient okHttpClient = httpModule.provideOkHttpClient();
        mApiService = httpModule.provideApiService(okHttpClient);

        // Read from the spUtils preferences file, false when never written. It picks only the
        // initial panel; the switch itself is set from the server in initData.
        boolean is_open_face = SPUtils.getInstance("spUtils").getBoolean("is_open_face", false);

        if (is_open_face){
            mLlClose.setVisibility(View.GONE);
            mLlOpen.setVisibility(View.VISIBLE);
        }else {
            mLlClose.setVisibility(View.VISIBLE);
            mLlOpen.setVisibility(View.GONE);
        }

        // The error-state layout of MultiStateView is looked up once so its retry button can be
        // wired to reload.
        mErrorView = mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR);
        mTvErrorMsg = (TextView) mErrorView.findViewById(R.id.tv_error_msg);
        mBtErrorRetry = mErrorView.findViewById(R.id.bt_retry);

        mBtErrorRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                initData();
            }
        });

        initData();
        mTbOpenFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // SwitchCompat toggles itself before the click listener runs, so checked is the
                // state the user asks for, not the old one.
                boolean checked = mTbOpenFace.isChecked();
                mType = 0;

                // Turning off needs a confirmation dialog that does not close on a tap outside it.
                if (!checked) {
                    final MaterialDialog mMaterialDialog = new MaterialDialog(FaceDetectionActivity.this);
                    mMaterialDialog.setCanceledOnTouchOutside(false);
                    mMaterialDialog.setTitle("提示");
                    mMaterialDialog.setMessage("关闭后将不能使用刷脸开门，是否确定关闭？");
                    // Cancel turns the switch back on, because it already shows off after the
                    // click.
                    mMaterialDialog.setNegativeButton("我再想想", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mMaterialDialog.dismiss();
                            mType = 0;
                            mTbOpenFace.setChecked(true);
                        }
                    });
                    mMaterialDialog.setPositiveButton("确定关闭", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mMaterialDialog.dismiss();
                            // Confirm sends 1 (off). On failure onError sets !checked, here true,
                            // so the switch shows on again.
                            mType = 1;
                            mApiService.switchFace(mType)
                                    .compose(new DefaultTransformer<>())
                                    .subscribeWith(new ProgressObserver<>(FaceDetectionActivity.this, new ObserverCallback() {

                                        @Override
                                        public void onNext(Object o) {

                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            mTbOpenFace.setChecked(!checked);
                                        }
                                    }));
                        }
                    });
                    mMaterialDialog.show();
                }else{
                    // Turning on needs no confirmation: send 0 and, on failure, set the switch
                    // back to off (!checked with checked true).
                    mType = 0;
                    mApiService.switchFace(mType)
                            .compose(new DefaultTransformer<>())
                            .subscribeWith(new ProgressObserver<>(FaceDetectionActivity.this, new ObserverCallback() {
                                @Override
                                public void onNext(Object o) {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    mTbOpenFace.setChecked(!checked);
                                }
                            }));
                }

            }
        });
    }

    /**
     * Fetches the state with no progress dialog. Success moves MultiStateView to content and sets
     * the switch; any error moves it to the error state, whose retry button calls this again.
     */
    private void initData() {

        mApiService.isFaceOpen()
                .compose(new DefaultTransformer<>())
                .subscribeWith(new NoProgressObserver<>(this, new ObserverCallback<Integer>() {

                    @Override
                    public void onNext(Integer integer) {

                        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);

                        // 0 means enabled, the same value switchFace sends to turn it on; any
                        // other value, such as 1, shows the switch off.
                        if (integer == 0) {
                            mTbOpenFace.setChecked(true);
                        } else {
                            mTbOpenFace.setChecked(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    }
                }));

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接收EventBus事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventBusEntity event) {

        // Only face_verify_success is handled; other names fall into the empty default. Its
        // content must be a non-null Boolean, or the cast below throws.
        switch (event.name) {
            case "face_verify_success":

                boolean isSuccess = (boolean) event.content;

                // Success shows the open panel and turns the switch on locally without asking the
                // server again. Failure brings back the closed panel and leaves the switch as it
                // was.
                if (isSuccess){

                    mLlClose.setVisibility(View.GONE);
                    mTbOpenFace.setChecked(true);
                    mLlOpen.setVisibility(View.VISIBLE);

                }else{

                    mLlClose.setVisibility(View.VISIBLE);
                    mLlOpen.setVisibility(View.GONE);

                }

                break;
            default:
        }

    }
    /**
     * One handler for three views, chosen by id. tv_open_face opens the face registration route
     * and rl_face_help opens the help route.
     */
    @OnClick({R.id.left, R.id.tv_open_face, R.id.rl_face_help})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                onBackPressed();
                break;
            case R.id.tv_open_face:

                ARouter.getInstance()
                        .build("/cloudintercom/CIFaceSignUpActivity")
                        .navigation();

                break;
            case R.id.rl_face_help:

                ARouter.getInstance()
                        .build("/cloudintercom/CIFaceHelpActivity")
                        .navigation();

                break;
            default:
                break;
        }
    }

    /**
     * Of the IBaseView callbacks only showTip does anything; the others have empty bodies.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showTip(String msg) {

        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showErrorView(String msg) {

    }

    @Override
    public void showSuccessView(Object obj) {

    }

    @Override
    public void startActivity(String name) {

    }

    @Override
    public void finishActivity() {

    }
}
