/*
 * Screen that registers a phone number and logs in at once. It reads the phone, SMS code and
 * password fields and hands them to the injected presenter. The presenter drives the screen back
 * through view callbacks: tips, a loading dialog, a 60-second resend countdown and ARouter
 * navigation. Every click passes through one onClick and is dropped when AntiShakeUtil.check
 * reports true; each presenter call's return value goes to addDisposable. init registers with
 * EventBus and wires the phone field's clear button, and onDestroy unregisters, so a
 * "finish_signup_and_login" event, such as the one WelcomActivity posts, can close the screen from
 * elsewhere.
 */
package com.eldatia.cloudintercom.ui.activity.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.analytics.MobclickAgent;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.entity.event.EventBusEntity;
import com.eldatia.cloudintercom.common.util.AntiShakeUtil;
import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.component.login.DaggerSignupAndLoginComponent;
import com.eldatia.cloudintercom.di.module.login.SignupAndLoginModule;
import com.eldatia.cloudintercom.mvp.contract.login.SignupAndLoginContract;
import com.eldatia.cloudintercom.mvp.presenter.login.SignupAndLoginPresenter;
import com.eldatia.cloudintercom.ui.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/cloudintercom/SignupAndLoginActivity")
public class SignupAndLoginActivity extends BaseActivity<SignupAndLoginPresenter> implements SignupAndLoginContract.View {

    @BindView(R.id.rootView)
    CoordinatorLayout mRootView;
    @BindView(R.id.ll_go_back)
    LinearLayout mLlGoBack;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_send_code)
    TextView mTvSendCode;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.iv_eye)
    ImageView mIvEye;
    @BindView(R.id.cb_accept)
    AppCompatCheckBox mCbAccept;
    @BindView(R.id.tv_rule)
    TextView mTvRule;
    @BindView(R.id.tv_login)
    TextView mTvLogin;

    /**
     * Dialog from the latest showLoading call; dismissLoading closes only this one, and it is null
     * until showLoading first runs.
     */
    private Dialog mDialog;
    /**
     * Countdown started by countDownTime; each call replaces it, and onDestroy drops the
     * reference.
     */
    private GetCodeTimer mGetCodeTimer;

    @OnClick({R.id.ll_go_back, R.id.tv_send_code, R.id.iv_eye, R.id.tv_login, R.id.tv_rule, R.id.iv_delete})
    public void onClick(View view) {
        // When AntiShakeUtil.check returns true for this view id, none of the actions below run.
        if (AntiShakeUtil.check(view.getId())){
            return;
        }
        switch (view.getId()) {
            case R.id.ll_go_back:
                finish();
                break;
            case R.id.tv_send_code:
                // The trimmed phone number goes to the presenter; the resend countdown is not
                // started here but by countDownTime.
                addDisposable(mPresenter.requestRegisterCode(mEtPhone.getText().toString().trim()));
                break;
            case R.id.iv_eye:
                // The icon's tag holds the current visibility as a Boolean, and the unboxing cast
                // relies on init having set it to false first. True means the password is visible,
                // so this click masks it again and flips the tag.
                if ((boolean) mIvEye.getTag()) {
                    mIvEye.setImageResource(R.drawable.eye_off);
                    mIvEye.setTag(false);
                    mEtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    mIvEye.setImageResource(R.drawable.icon_eye_3x);
                    mIvEye.setTag(true);
                    mEtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end of the text after the transformation switch.
                mEtPwd.setSelection(mEtPwd.getText().toString().length());
                break;
            case R.id.tv_login:
                // Signup is sent only with the agreement box ticked; otherwise a tip asks the user
                // to read and accept the service agreement. The presenter receives phone,
                // password, code in that order.
                if (mCbAccept.isChecked()) {
                    addDisposable(mPresenter.signupAndLogin(mEtPhone.getText().toString().trim(),
                            mEtPwd.getText().toString().trim(),mEtCode.getText().toString().trim()));
                } else {
                    showTip("请阅读并同意服务协议~");
                }
                break;
            case R.id.tv_rule:
                // Opens the agreement page in WebActivity, passing its address and title as
                // extras.
                ARouter.getInstance().build("/cloudintercom/WebActivity")
                        .withString("web_url", "http://h5.example/regulus/dist/hello.html")
                        .withString("web_title", "软件许可及服务协议")
                        .navigation();
                break;
            case R.id.iv_delete:
                mEtPhone.setText("");
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init.
        EventBus.getDefault().unregister(this);
        mGetCodeTimer = null;
    }

    /**
     * 在Activity的onResume()和onPause()方法中分别调用
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_signup_and_login;
    }

    @Override
    protected void initComponent(AppComponent appComponent) {
        DaggerSignupAndLoginComponent.builder()
                .appComponent(appComponent)
                .signupAndLoginModule(new SignupAndLoginModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        mIvEye.setTag(false);
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length()>0){
                    mIvDelete.setVisibility(View.VISIBLE);
                }else {
                    mIvDelete.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void startActivity(String aClass) {
        ARouter.getInstance().build(aClass)
                .navigation();
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void showTip(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        // A new dialog is built on every call; back can cancel it, but touching outside cannot.
        mDialog = new Dialog(this, R.style.default_dialog);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setContentView(R.layout.ci_dialog_loading);
        mDialog.show();
    }

    @Override
    public void dismissLoading() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void showErrorView(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showSuccessView(Object data) {

    }

    @Override
    public void startActivityAndClearTop(String path) {
        // NEW_TASK with CLEAR_TASK empties the current task, so the target starts as the only
        // screen and back does not return here.
        ARouter.getInstance().build(path)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation();
    }

    @Override
    public void countDownTime() {
        // 60000 ms in total, ticking every 1000 ms, gives about 60 ticks before onFinish
        // re-enables the button.
        mGetCodeTimer = new GetCodeTimer(60000, 1000);
        mGetCodeTimer.start();
    }

    /**
     * Drives the send-code button: while running it is disabled and grey with a seconds readout;
     * when done it is re-enabled with its original label and colour.
     */
    private class GetCodeTimer extends CountDownTimer {

        public GetCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Skips the update whenever the bound button reference is null.
            if (mTvSendCode != null) {
                if (mTvSendCode.isEnabled()) {
                    mTvSendCode.setEnabled(false);
                }
                mTvSendCode.setTextColor(getResources().getColor(R.color.grey_dark2));
                // Integer division truncates, so 59400 ms left shows 59S and the first tick
                // normally reads 59 rather than 60.
                mTvSendCode.setText("倒计时" + millisUntilFinished / 1000 + "S");
            }
        }

        @Override
        public void onFinish() {
            if (mTvSendCode != null) {
                mTvSendCode.setEnabled(true);
                mTvSendCode.setTextColor(getResources().getColor(R.color.text_yellow));
                mTvSendCode.setText("获取验证码");
            }
        }
    }

    /**
     * Runs on the main thread so finish() is called there; any other event name is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventBusEntity e) {
        switch (e.name){
            case "finish_signup_and_login":
                finish();
                break;
        }
    }
}
