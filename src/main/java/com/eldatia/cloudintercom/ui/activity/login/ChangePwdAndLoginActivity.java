/*
 * Lets a user recover a forgotten password by phone. They request a verification code, type the
 * code and a new password, and the activity hands phone, password and code to the presenter's
 * changePwdAndLogin. The presenter answers through the contract View methods: toasts, a loading
 * dialog, the 60-second resend countdown and ARouter navigation. The activity is subscribed to
 * EventBus between init and onDestroy, and closes itself on the "finish_change_pwd_and_login"
 * event.
 */
package com.eldatia.cloudintercom.ui.activity.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.design.widget.CoordinatorLayout;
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
import com.eldatia.cloudintercom.di.component.login.DaggerChangePwdAndLoginComponent;
import com.eldatia.cloudintercom.di.module.login.ChangePwdAndLoginModule;
import com.eldatia.cloudintercom.mvp.contract.login.ChangePwdAndLoginContract;
import com.eldatia.cloudintercom.mvp.presenter.login.ChangePwdAndLoginPresenter;
import com.eldatia.cloudintercom.ui.base.BaseActivity;
import com.eldatia.locklibrary.common.util.MetaDataUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:找回密码并登录
 */
@Route(path = "/cloudintercom/ChangePwdAndLoginActivity")
public class ChangePwdAndLoginActivity extends BaseActivity<ChangePwdAndLoginPresenter> implements ChangePwdAndLoginContract.View {
    @BindView(R.id.rootView)
    CoordinatorLayout mRootView;
    @BindView(R.id.iv_eye)
    ImageView mIvEye;
    @BindView(R.id.ll_go_back)
    LinearLayout mLlGoBack;
    @BindView(R.id.tv_send_code)
    TextView mTvSendCode;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
   @BindView(R.id.et_pwd)
    EditText mEtPwd;
   @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;

    //加载框
    private Dialog mDialog;
    //获取验证码计时器
    private GetCodeTimer mGetCodeTimer;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_change_pwd_and_login;
    }

    @Override
    protected void initComponent(AppComponent appComponent) {
        // Builds the component with this activity as the View given to the module, then injection
        // sets the presenter and SPUtils fields through BaseActivity_MembersInjector; mPresenter
        // is usable only after this.
        DaggerChangePwdAndLoginComponent.builder()
                .appComponent(appComponent)
                .changePwdAndLoginModule(new ChangePwdAndLoginModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void init() {
        // Subscribed here and unsubscribed in onDestroy, so finish events reach the activity only
        // while it exists.
        EventBus.getDefault().register(this);
        // The logo drawable id is read from the APP_LOGO meta-data entry through MetaDataUtil.
        mIvLogo.setImageResource(MetaDataUtil.getMetaDataInt(this,"APP_LOGO"));
        //初始化眼睛的状态
        mIvEye.setTag(false);
        //输入电话监听
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while the phone field holds text and hides again
                // when the field is emptied, including when the clear button itself empties it.
                if(s.length()>0){
                    mIvDelete.setVisibility(View.VISIBLE);
                }else{
                    mIvDelete.setVisibility(View.GONE);
                }
            }
        });



    }

    @OnClick({R.id.iv_eye, R.id.tv_send_code,R.id.tv_login,R.id.ll_go_back,R.id.iv_delete})
    public void onClick(View view) {
        // A click for which AntiShakeUtil.check returns true for this view id is dropped before
        // any action runs.
        if (AntiShakeUtil.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_eye:
                // The Boolean tag records whether the password is shown as plain text. It starts
                // false in init, so the first tap takes the else branch and reveals the password.
                if ((Boolean) mIvEye.getTag()) {
                    mIvEye.setImageResource(R.drawable.eye_off);
                    mIvEye.setTag(false);
                    mEtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    mIvEye.setImageResource(R.drawable.icon_eye_3x);
                    mIvEye.setTag(true);
                    mEtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Changing the transformation method moves the cursor, so it is put back at the
                // end of the text.
                mEtPwd.setSelection(mEtPwd.getText().toString().length());
                break;
            case R.id.tv_send_code:
                // The presenter returns a disposable, which is passed to addDisposable rather than
                // dropped.
                addDisposable(mPresenter.requestRegisterCode(mEtPhone.getText().toString().trim()));
                break;
            case R.id.ll_go_back:
                finish();
                break;
            case R.id.tv_login:
                // All three fields are trimmed first, so spaces typed at either end of the new
                // password are not sent.
                addDisposable(mPresenter.changePwdAndLogin(mEtPhone.getText().toString().trim(),mEtPwd.getText().toString().trim(), mEtCode.getText().toString().trim()));
                break;
            case R.id.iv_delete:
                // Emptying the field also hides this button through the text watcher set up in
                // init.
                mEtPhone.setText("");
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Umeng page statistics are paired: onResume opens and onPause closes this page's session.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void startActivity(String path) {
        // Navigates by ARouter path, so the presenter can open a screen without holding its class.
        ARouter.getInstance().build(path).navigation();
    }

    @Override
    public void finishActivity() {
        this.finish();
    }

    @Override
    public void showTip(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        // Builds a fresh dialog on each call. Unlike the broadcast-driven one, it can be cancelled
        // with Back but not by touching outside.
        mDialog = new Dialog(this, R.style.default_dialog);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setContentView(R.layout.ci_dialog_loading);
        mDialog.show();
    }

    @Override
    public void dismissLoading() {
        // The null check covers a dismiss that arrives before any showLoading.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void showErrorView(String throwable) {
        Toast.makeText(this, throwable, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showSuccessView(Object t) {

    }

    @Override
    public void startActivityAndClearTop(String path) {
        // NEW_TASK together with CLEAR_TASK empties the current task before the target opens, so
        // Back cannot return to this screen.
        ARouter.getInstance().build(path).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
    }

    @Override
    public void countDownTime() {
        // Counts 60000 ms in 1000 ms steps. onTick updates the button label about once a second,
        // and onFinish restores the button when the time runs out.
        mGetCodeTimer = new GetCodeTimer(60000, 1000);
        mGetCodeTimer.start();
    }

    /**
     * 获取验证码计时器
     */
    private class GetCodeTimer extends CountDownTimer {

        public GetCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (mTvSendCode != null) {
                // Disabling the button on the first tick blocks a second code request for the
                // whole countdown.
                if (mTvSendCode.isEnabled()) {
                    mTvSendCode.setEnabled(false);
                }
                mTvSendCode.setTextColor(getResources().getColor(R.color.grey_dark2));
                // Integer division gives whole seconds, so 45800 ms left shows as 45S and 59999 ms
                // as 59S.
                mTvSendCode.setText("倒计时" + millisUntilFinished / 1000 + "S");
            }

        }

        @Override
        public void onFinish() {
            if (mTvSendCode != null) {
                // Re-enables the button and restores the yellow colour and the get-code label.
                mTvSendCode.setEnabled(true);
                mTvSendCode.setTextColor(getResources().getColor(R.color.text_yellow));
                mTvSendCode.setText("获取验证码");
            }

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mGetCodeTimer=null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventBusEntity event) {
        // Only "finish_change_pwd_and_login" is handled, letting any poster close this screen;
        // other event names are ignored.
        switch (event.name) {
            case "finish_change_pwd_and_login":
               this.finish();
                break;
        }

    }
}
