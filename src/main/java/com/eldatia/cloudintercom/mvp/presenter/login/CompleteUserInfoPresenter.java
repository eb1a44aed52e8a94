/*
 * Finishes a WeChat sign-up by binding the WeChat account to a phone number. It validates the
 * phone number, password and SMS code, and requests SMS codes through the model. It then sends the
 * WeChat openid, nickname and avatar, together with the phone credentials, to the model's
 * wechatBind call. After a successful bind it logs in through CloudIntercomLibrary with the same
 * phone and password, saves the user, routes to the welcome or main screen, and posts
 * finish_login. The request methods return their subscription, or null after showing a tip for
 * rejected input.
 */
package com.eldatia.cloudintercom.mvp.presenter.login;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.entity.event.EventBusEntity;
import com.eldatia.cloudintercom.common.http.subscribers.NoProgressObserver;
import com.eldatia.cloudintercom.common.http.subscribers.ObserverCallback;
import com.eldatia.cloudintercom.common.http.subscribers.ProgressObserver;
import com.eldatia.cloudintercom.common.util.RegexUtils;
import com.eldatia.cloudintercom.common.util.UserInfoUtil;
import com.eldatia.cloudintercom.mvp.contract.login.CompleteUserInfoContract;
import com.eldatia.cloudintercom.ui.base.BasePresenter;
import com.eldatia.cloudintercomlibrary.CloudIntercomLibrary;
import com.eldatia.cloudintercomlibrary.entity.UserBean;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class CompleteUserInfoPresenter extends BasePresenter<CompleteUserInfoContract.Model, CompleteUserInfoContract.View> implements CompleteUserInfoContract.Presenter {

    private static final int PWD_MIN_LENGTH = 6;
    private static final int PWD_MAX_LENGTH = 20;

    @Inject
    public CompleteUserInfoPresenter(CompleteUserInfoContract.Model model, CompleteUserInfoContract.View view) {
        super(model, view);
    }

    @Override
    public Disposable initData() {
        return null;
    }

    @Override
    public Disposable requestRegisterCode(String userName) {
        if (RegexUtils.isMobileExact(userName)) {
            Disposable disposable = mModel.getRegisterCode(userName).subscribeWith(new ProgressObserver<String>(mView, new ObserverCallback<String>() {

                @Override
                public void onNext(String s) {
                    // Runs only when the SMS code request succeeds, so a failed request starts no
                    // countdown.
                    mView.countDownTime();
                }

                @Override
                public void onError(Throwable e) {

                }
            }));
            return disposable;
        } else {
            mView.showTip("请输入正确的手机号");
        }
        return null;
    }

    @Override
    public Disposable signupAndLogin(String userName, String pwd, String smsCode) {
        // Uses the same rules as the password reset: an exact phone match, a password of 6 to 20
        // characters, and a non-empty code. pwd must not be null, or this line throws.
        if (RegexUtils.isMobileExact(userName) && (pwd.length() >= PWD_MIN_LENGTH) && (pwd.length() <= PWD_MAX_LENGTH) && !TextUtils.isEmpty(smsCode)) {
            mView.showLoading();
            // The view's WeChat entity is read three times below, so it must be non-null by now.
            // It supplies the nickname, avatar and openid for the bind.
            String nickName = mView.getWechatEntity().nickname;
            if (TextUtils.isEmpty(nickName)) {
                nickName = "微信用户";
            } else if (nickName.length() > 8) {
                nickName = nickName.substring(0, 9);
            }
            String avatar = mView.getWechatEntity().headimgurl;
            // A missing avatar is sent as an empty string, so the bind request never carries null
            // for it.
            if (TextUtils.isEmpty(avatar)) avatar = "";
            Disposable disposable = mModel.wechatBind(mView.getWechatEntity().openid, userName, pwd, smsCode, nickName, avatar).subscribeWith(new NoProgressObserver<Object>(mView, new ObserverCallback() {
                @Override
                public void onNext(Object o) {

                    // Login starts only after wechatBind succeeds and uses the phone and password
                    // just bound. The loading indicator shown above is dismissed on each outcome.
                    CloudIntercomLibrary.getInstance().login(userName, pwd, (Activity) mView, new CloudIntercomLibrary.LoginCallBack<UserBean>() {
                        @Override
                        public void onSuccess(UserBean userBean) {
                            mView.dismissLoading();
                            UserInfoUtil.saveUserInfo(userBean);
                            // The welcome screen opens only on the first successful login, because
                            // the default-true flag is cleared before navigating.
                            if (SPUtils.getInstance("spUtils").getBoolean("is_first_show_welcome", true)) {
                                SPUtils.getInstance("spUtils").put("is_first_show_welcome", false);
                                mView.startActivity("/cloudintercom/WelcomeActivity");
                            } else {
                                mView.startActivity("/cloudintercom/MainActivity");
                            }
                            EventBus.getDefault().post(new EventBusEntity("finish_login", ""));
                        }

                        @Override
                        public void onError(Throwable e) {

                            mView.dismissLoading();

                        }
                    });
                }

                @Override
                public void onError(Throwable e) {
                    mView.dismissLoading();
                }
            }));
            return disposable;
        } else {
            // Only the first failing rule is shown, in the order the combined condition checks
            // them.
            if (!RegexUtils.isMobileExact(userName)) {
                mView.showTip("请输入正确的手机号");
            } else if (pwd.length() < PWD_MIN_LENGTH) {
                mView.showTip("密码最少6位");
            } else if (pwd.length() > PWD_MAX_LENGTH) {
                mView.showTip("密码最多20位");
            } else if (TextUtils.isEmpty(smsCode)) {
                mView.showTip("验证码不能为空");
            }

        }

        return null;
    }
}
