/*
 * Lets the user see and change whether face recognition for door opening is enabled. On init it
 * registers on EventBus and shows the open or closed panel from the stored IS_OPEN_FACE flag. It
 * then asks the server through isFaceOpen for the real state and sets the switch from the answer;
 * on failure it shows an error view whose retry button repeats the query. Tapping the switch sends
 * switchFace(0) at once to enable, or switchFace(1) only after a confirmation dialog to disable,
 * and a failed request flips the switch back. A FACE_VERIFY_SUCCESS event swaps the panels, and
 * the bus registration is removed in onDestroy.
 */
package com.eldatia.cloudintercomlibrary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kennyc.view.MultiStateView;
import com.eldatia.cloudintercomlibrary.Constants;
import com.eldatia.cloudintercomlibrary.R;
import com.eldatia.cloudintercomlibrary.entity.EventBusBean;
import com.eldatia.cloudintercomlibrary.http.subscribers.NoProgressSubscriber;
import com.eldatia.cloudintercomlibrary.http.subscribers.ObserverCallback;
import com.eldatia.cloudintercomlibrary.http.subscribers.ProgressObserver;
import com.eldatia.cloudintercomlibrary.http.transformer.DefaultTransformer;
import com.eldatia.cloudintercomlibrary.util.SharedPreferencesUtils;

import me.drakeet.materialdialog.MaterialDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CIFaceDetectionActivity extends CIBaseActivity {


    RelativeLayout mLeft;
    MultiStateView mMultiStateView;
    TextView mTvMiddle;
    TextView mTvOpenFace;
    LinearLayout mLlClose;
    SwitchCompat mTbOpenFace;
    RelativeLayout mRlFaceHelp;
    LinearLayout mLlOpen;
    private View mErrorView;
    private TextView mTvErrorMsg;
    private View mBtErrorRetry;
    /**
     * Value sent to switchFace: 0 when enabling and 1 when disabling. initData uses the same
     * convention, where 0 from isFaceOpen checks the switch.
     */
    private int mType;


    @Override
    protected int getLayoutResId() {
        return R.layout.ci_activity_face_detection;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        getView();
        // Registration is paired with unregister in onDestroy, so the bus does not keep delivering
        // events to a destroyed activity.
        EventBus.getDefault().register(this);
        mTvMiddle.setText("人脸识别");
        // The stored flag decides only the starting panel; the server answer from initData later
        // sets the switch itself.
        if (SharedPreferencesUtils.getBoolean(Constants.User.IS_OPEN_FACE, false)) {
            mLlClose.setVisibility(View.GONE);
            mLlOpen.setVisibility(View.VISIBLE);
        } else {
            mLlClose.setVisibility(View.VISIBLE);
            mLlOpen.setVisibility(View.GONE);
        }
        // The error layout is owned by MultiStateView, so its child views are looked up inside
        // that view rather than in the activity layout.
        mErrorView = mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR);
        mTvErrorMsg = (TextView) mErrorView.findViewById(R.id.tv_error_msg);
        mBtErrorRetry = mErrorView.findViewById(R.id.bt_retry);
        mBtErrorRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to the loading state before re-querying, so the error view does not
                // stay visible during the request.
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                initData();
            }
        });
        initData();
        mLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mTvOpenFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CIFaceDetectionActivity.this, CIFaceSignUpActivity.class));
            }
        });
        mRlFaceHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CIFaceDetectionActivity.this, CIFaceHelpActivity.class));
            }
        });
        mTbOpenFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开启关闭人脸识别
                final boolean checked = mTbOpenFace.isChecked();
                mType = 0;
                if (checked) {
                    mType = 0;
                    // Enabling needs no confirmation. If the request fails, the switch is set to
                    // the opposite of the captured value, which turns it back off.
                    mUserService.switchFace(mType)
                            .compose(new DefaultTransformer<Object>())
                            .subscribeWith(new ProgressObserver<>(CIFaceDetectionActivity.this, new ObserverCallback() {
                                @Override
                                public void onError(Throwable e) {
                                    mTbOpenFace.setChecked(!checked);
                                }

                                @Override
                                public void onNext(Object s) {

                                }
                            }));

                } else {
                    // Disabling is not sent until the user confirms, so the switch shows off while
                    // the dialog is open. Touching outside the dialog does not dismiss it.
                    final MaterialDialog materialDialog = new MaterialDialog(CIFaceDetectionActivity.this);
                    materialDialog.setCanceledOnTouchOutside(false);
                    materialDialog.setTitle("提示");
                    materialDialog.setMessage("关闭后将不能使用刷脸开门，是否确定关闭？");
                    materialDialog.setNegativeButton("我再想想", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            materialDialog.dismiss();
                            mType = 0;
                            // Cancelling turns the switch back on, because the tap already turned
                            // it off and no request was sent.
                            mTbOpenFace.setChecked(true);
                        }
                    });
                    materialDialog.setPositiveButton("确定关闭", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            materialDialog.dismiss();
                            mType = 1;
                            mUserService.switchFace(mType)
                                    .compose(new DefaultTransformer<Object>())
                                    .subscribeWith(new ProgressObserver<>(CIFaceDetectionActivity.this, new ObserverCallback() {
                                        @Override
                                        public void onError(Throwable e) {
                                            // Here checked is false, so a failed disable request
                                            // turns the switch back on.
                                            mTbOpenFace.setChecked(!checked);
                                        }

                                        @Override
                                        public void onNext(Object s) {

                                        }
                                    }));

                        }
                    });
                    materialDialog.show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void getView() {
        mLeft = (RelativeLayout) findViewById(R.id.left);
        mMultiStateView = (MultiStateView) findViewById(R.id.multi_state_view);
        mTvMiddle = (TextView) findViewById(R.id.tv_middle);
        mTvOpenFace = (TextView) findViewById(R.id.tv_open_face);
        mLlClose = (LinearLayout) findViewById(R.id.ll_close);
        mTbOpenFace = (SwitchCompat) findViewById(R.id.tb_open_face);
        mRlFaceHelp = (RelativeLayout) findViewById(R.id.rl_face_help);
        mLlOpen = (LinearLayout) findViewById(R.id.ll_open);
    }

    private void initData() {
        // Fetches the server's face-recognition state. Both the first load and the error view's
        // retry call this.
        mUserService.isFaceOpen().compose(new DefaultTransformer<Integer>(

        )).subscribeWith(new NoProgressSubscriber<>(this, new ObserverCallback<Integer>() {
            @Override
            public void onNext(Integer integer) {
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                // A value of 0 means enabled and checks the switch; any other value unchecks it.
                // The Integer is unboxed here, so a null result throws inside onNext.
                if (integer == 0) {
                    // setChecked in code does not fire the switch's click listener, so this does
                    // not send a switchFace request.
                    mTbOpenFace.setChecked(true);
                } else {
                    mTbOpenFace.setChecked(false);
                }
            }

            @Override
            public void onError(Throwable t) {
                // Any failure shows the error view, whose retry button calls initData again.
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);

            }
        }));

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventBusBean bus) {
        // Only FACE_VERIFY_SUCCESS is handled. Other names, such as the FACE_RESIGN_UP event that
        // CIFaceVerifyActivity posts, fall through to default.
        switch (bus.name) {
            case Constants.FACE_VERIFY_SUCCESS:
                // The event content must be a Boolean. Any other type throws ClassCastException,
                // and null throws on unboxing.
                boolean isSuccess = (boolean) bus.content;
                // Success shows the open panel and checks the switch. Failure shows the closed
                // panel and leaves the switch as it was.
                if (isSuccess) {
                    mLlClose.setVisibility(View.GONE);
                    mTbOpenFace.setChecked(true);
                    mLlOpen.setVisibility(View.VISIBLE);
                } else {
                    mLlClose.setVisibility(View.VISIBLE);
                    mLlOpen.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }
}
