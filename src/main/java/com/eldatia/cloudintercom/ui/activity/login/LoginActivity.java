/*
 * Shows the phone-and-password login screen. It sends sign-up, forgot-password, password login and
 * WeChat login taps either to other screens or to the presenter. During init it subscribes to
 * EventBus, posts "finish_splash" and requests a batch of runtime permissions whose result it
 * ignores. The presenter reports back through the contract View methods, and EventBus events
 * either close the screen or pass a UserBean to afterBindLogin. The EventBus subscription is
 * removed in onDestroy.
 */
package com.eldatia.cloudintercom.ui.activity.login;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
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
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.entity.event.EventBusEntity;
import com.eldatia.cloudintercom.common.util.AntiShakeUtil;
import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.component.login.DaggerLoginComponent;
import com.eldatia.cloudintercom.di.module.login.LoginModule;
import com.eldatia.cloudintercom.mvp.contract.login.LoginContract;
import com.eldatia.cloudintercom.mvp.presenter.login.LoginPresenter;
import com.eldatia.cloudintercom.ui.base.BaseActivity;
import com.eldatia.cloudintercomlibrary.entity.UserBean;
import com.eldatia.locklibrary.common.util.MetaDataUtil;
import com.eldatia.locklibrary.ui.activity.SignUpFirstStepActivity;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:登录
 */
@Route(path = "/cloudintercom/LoginActivity")
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {
    @BindView(R.id.rootView)
    CoordinatorLayout mRootView;
    @BindView(R.id.tv_signup)
    TextView mTvSignUp;
    @BindView(R.id.iv_eye)
    ImageView mIvEye;
    @BindView(R.id.tv_forget_pwd)
    TextView mTvForgetPwd;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.ll_wechat_login)
    LinearLayout mLlWeChatLogin;

    //加载框
    private Dialog mDialog;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initComponent(AppComponent appComponent) {
        // Injection runs here with this activity as the View given to LoginModule; it sets the
        // presenter and SPUtils fields that init and onClick use.
        DaggerLoginComponent.builder()
                .appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void init() {
        // Subscribed until onDestroy so the finish_login and hypenete_login events can reach this
        // screen.
        EventBus.getDefault().register(this);
        //通知闪屏页结束
        EventBus.getDefault().post(new EventBusEntity("finish_splash",""));
        // The sign-up entry is made visible in code, whatever the layout sets.
        mTvSignUp.setVisibility(View.VISIBLE);
        mIvLogo.setImageResource(MetaDataUtil.getMetaDataInt(this,"APP_LOGO"));
        //申请权限
        RxPermissions permission = new RxPermissions(this);
        // Eleven permissions are asked for together. RxPermissions emits one Boolean that is true
        // only if all are granted, and the empty callback ignores it, so the screen works the same
        // whatever the user chooses.
        permission.request(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                    }
                });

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
                // The clear button shows only while the phone field has text.
                if(s.length()>0){
                    mIvDelete.setVisibility(View.VISIBLE);
                }else{
                    mIvDelete.setVisibility(View.GONE);
                }
            }
        });
        //发出通知给Splash关闭
        EventBus.getDefault().post(new EventBusEntity("finish_splash",""));
    }

    @OnClick({R.id.tv_signup, R.id.iv_eye, R.id.tv_forget_pwd,R.id.tv_login,R.id.iv_delete,R.id.ll_wechat_login})
    public void onClick(View view) {
        // A click for which AntiShakeUtil.check returns true for this view id is ignored.
        if (AntiShakeUtil.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_signup:
               // Sign-up opens a lock-library activity with a plain Intent, unlike
               // forgot-password, which goes through an ARouter path.
               startActivity(new Intent(LoginActivity.this, SignUpFirstStepActivity.class));
                break;
            case R.id.iv_eye:
                // The tag holds whether the password is shown. It starts false, so the first tap
                // reveals the password and swaps the icon.
                if ((Boolean) mIvEye.getTag()) {
                    mIvEye.setImageResource(R.drawable.eye_off);
                    mIvEye.setTag(false);
                    mEtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    mIvEye.setImageResource(R.drawable.icon_eye_3x);
                    mIvEye.setTag(true);
                    mEtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end after the transformation change moves it.
                mEtPwd.setSelection(mEtPwd.getText().toString().length());
                break;
            case R.id.tv_forget_pwd:
                // This calls the String overload below, so it navigates through ARouter rather
                // than Activity.startActivity.
                startActivity("/cloudintercom/ChangePwdAndLoginActivity");
                break;
            case R.id.iv_delete:
                // Emptying the field hides this button again through the watcher.
                mEtPhone.setText("");
                break;
            case R.id.tv_login:
                // Phone and password are trimmed before the presenter gets them, and nothing is
                // done with the call's result here.
                mPresenter.login(mEtPhone.getText().toString().trim(), mEtPwd.getText().toString().trim());
                break;
            case R.id.ll_wechat_login:
                // WeChat login is left entirely to the presenter.
                mPresenter.wechatLogin();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause for Umeng page statistics.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    @Override
    public void startActivity(String path) {
        // ARouter navigation by path lets the presenter open screens without class references.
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
        // A new dialog is built each call. It can be cancelled with Back but not by an outside
        // touch.
        mDialog = new Dialog(this, R.style.default_dialog);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setContentView(R.layout.ci_dialog_loading);
        mDialog.show();
    }

    @Override
    public void dismissLoading() {
        // Safe when dismissLoading comes before any showLoading.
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
        // NEW_TASK with CLEAR_TASK empties the current task first, so Back does not return to
        // login.
        ARouter.getInstance().build(path).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventBusEntity event) {
        // finish_login closes the screen. hypenete_login must carry a UserBean in content, because
        // the value is cast and passed to afterBindLogin, and any other type throws
        // ClassCastException.
        switch (event.name) {
            //登录完成
            case "finish_login":
                this.finish();
                break;
            //环信登录
            case "hypenete_login":
            //登录环信
            UserBean userBean= (UserBean) event.content;
            mPresenter.afterBindLogin(userBean);
            break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in init; otherwise EventBus would keep a reference to this
        // destroyed activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
