/*
 * Screen where a user arriving from WeChat sign-in, whose WeChatUserEntity comes in through the
 * intent, binds a phone number with a code and password. It shows the WeChat nickname and round
 * avatar, forwards send-code and sign-up requests to the injected presenter, and implements the
 * View callbacks the presenter can use to start the resend countdown, show tips and a loading
 * dialog, navigate and close. init injects wechat_entity before reading it and registers for
 * EventBus events; onDestroy unregisters and cancels the countdown.
 */
package com.eldatia.cloudintercom.ui.activity.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.entity.event.EventBusEntity;
import com.eldatia.cloudintercom.common.entity.wechat.WeChatUserEntity;
import com.eldatia.cloudintercom.common.util.AntiShakeUtil;
import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.component.login.DaggerCompleteUserInfoComponent;
import com.eldatia.cloudintercom.di.module.login.CompleteUserInfoModule;
import com.eldatia.cloudintercom.mvp.contract.login.CompleteUserInfoContract;
import com.eldatia.cloudintercom.mvp.presenter.login.CompleteUserInfoPresenter;
import com.eldatia.cloudintercom.ui.base.BaseActivity;
import com.eldatia.cloudintercom.ui.widget.GlideCircleTransform;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 完善用户资料：微信登录后绑定手机号（验证码 + 密码），绑定成功即登录。
 * It closes on "finish_complete_user_info" (posted by the welcome screen) and on "finish_login".
 * Name CompleteUserInfoActivity
 * Url /cloudintercom/CompleteUserInfoActivity
 */
@Route(path = "/cloudintercom/CompleteUserInfoActivity")
public class CompleteUserInfoActivity extends BaseActivity<CompleteUserInfoPresenter> implements CompleteUserInfoContract.View {

    /**
     * Filled by ARouter.inject in init from the intent extra of the same name; null before that
     * and null if the extra was absent.
     */
    @Autowired
    public WeChatUserEntity wechat_entity;

    @BindView(R.id.ll_go_back)
    LinearLayout mLlGoBack;
    @BindView(R.id.iv_user_avatar)
    ImageView mIvUserAvatar;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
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
    @BindView(R.id.tv_login)
    TextView mTvLogin;

    /**
     * Set by showLoading; stays null until the first loading dialog is shown.
     */
    private Dialog mDialog;
    /**
     * Kept so onDestroy can cancel it; null before the first countDownTime call and after destroy.
     */
    private GetCodeTimer mGetCodeTimer;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_complete_user_info;
    }

    @Override
    protected void initComponent(AppComponent appComponent) {
        DaggerCompleteUserInfoComponent.builder()
                .appComponent(appComponent)
                .completeUserInfoModule(new CompleteUserInfoModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void init() {
        // Must precede the nickname and avatar lines, which dereference wechat_entity and would
        // throw if it were still null.
        ARouter.getInstance().inject(this);
        EventBus.getDefault().register(this);
        // The tag records whether the password is visible; starting at false matches the masked
        // field and gives the click handler's unboxing cast a non-null value.
        mIvEye.setTag(false);
        mTvUserName.setText(wechat_entity.nickname);
        // Loads the avatar URL cropped into a circle, showing the default avatar drawable until it
        // arrives; dontAnimate skips the fade-in.
        Glide.with(this)
                .load(wechat_entity.headimgurl)
                .centerCrop()
                .transform(new GlideCircleTransform(this))
                .dontAnimate()
                .placeholder(R.drawable.touxiang_none_3x)
                .into(mIvUserAvatar);
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear icon only while the phone field has text, e.g. after one digit
                // is typed, and hides it when the field empties, including through the clear icon
                // itself.
                mIvDelete.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @OnClick({R.id.ll_go_back, R.id.iv_delete, R.id.tv_send_code, R.id.iv_eye, R.id.tv_login})
    public void onClick(View view) {
        // A click that AntiShakeUtil.check flags for this view id is dropped before any action.
        if (AntiShakeUtil.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_go_back:
                finish();
                break;
            case R.id.iv_delete:
                mEtPhone.setText("");
                break;
            case R.id.tv_send_code:
                // Sends the trimmed phone number; the subscription the presenter returns is handed
                // to addDisposable.
                addDisposable(mPresenter.requestRegisterCode(mEtPhone.getText().toString().trim()));
                break;
            case R.id.iv_eye:
                // Tag true means the password is shown, so tapping masks it with the eye-off icon;
                // false means masked, so tapping reveals it as plain text.
                if ((boolean) mIvEye.getTag()) {
                    mIvEye.setImageResource(R.drawable.eye_off);
                    mIvEye.setTag(false);
                    mEtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    mIvEye.setImageResource(R.drawable.icon_eye_3x);
                    mIvEye.setTag(true);
                    mEtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Keeps the cursor at the end of the password after the transformation change.
                mEtPwd.setSelection(mEtPwd.getText().toString().length());
                break;
            case R.id.tv_login:
                // Arguments go in the order phone, password, code, each trimmed of surrounding
                // spaces.
                addDisposable(mPresenter.signupAndLogin(mEtPhone.getText().toString().trim(),
                        mEtPwd.getText().toString().trim(), mEtCode.getText().toString().trim()));
                break;
        }
    }

    @Override
    public WeChatUserEntity getWechatEntity() {
        // Returns the entity injected from the intent, or null if none was passed.
        return wechat_entity;
    }

    @Override
    public void countDownTime() {
        // 60000 ms with a 1000 ms interval gives roughly sixty updates of the send-code button.
        mGetCodeTimer = new GetCodeTimer(60000, 1000);
        mGetCodeTimer.start();
    }

    @Override
    public void startActivityAndClearTop(String path) {
        // NEW_TASK with CLEAR_TASK removes every activity in the task, so the destination becomes
        // the only screen and back does not return here.
        ARouter.getInstance().build(path)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation();
    }

    @Override
    public void startActivity(String path) {
        ARouter.getInstance().build(path).navigation();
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
        // Back can cancel the dialog, but a touch outside it cannot.
        mDialog = new Dialog(this, R.style.default_dialog);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setContentView(R.layout.ci_dialog_loading);
        mDialog.show();
    }

    @Override
    public void dismissLoading() {
        // A call before any showLoading does nothing because mDialog is still null.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void showErrorView(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    public void showSuccessView(Object data) {
    }

    /**
     * Drives the send-code button: disabled and grey while counting down, re-enabled in yellow
     * with its original label when time runs out.
     */
    private class GetCodeTimer extends CountDownTimer {

        GetCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The field is null once the view binding has been unbound, so ticks arriving then
            // change nothing.
            if (mTvSendCode != null) {
                mTvSendCode.setEnabled(false);
                mTvSendCode.setTextColor(getResources().getColor(R.color.grey_dark2));
                // Integer division drops the remainder, e.g. 59400 ms left shows 倒计时59S.
                mTvSendCode.setText("倒计时" + millisUntilFinished / 1000 + "S");
            }
        }

        @Override
        public void onFinish() {
            // Same null guard as onTick, for a finish that comes after unbinding.
            if (mTvSendCode != null) {
                mTvSendCode.setEnabled(true);
                mTvSendCode.setTextColor(getResources().getColor(R.color.text_yellow));
                mTvSendCode.setText("获取验证码");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventBusEntity e) {
        switch (e.name) {
            case "finish_complete_user_info":
            case "finish_login":
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs MobclickAgent.onResume with onPause below so Umeng records the time spent on this
        // page.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration from init and stops the countdown, so no tick fires after the
        // activity is gone.
        EventBus.getDefault().unregister(this);
        if (mGetCodeTimer != null) {
            mGetCodeTimer.cancel();
            mGetCodeTimer = null;
        }
    }
}
