/*
 * Checks a phone number before it asks the model for a registration code, and checks phone,
 * password length and code before it registers. After registration succeeds, it logs in at once
 * through CloudIntercomLibrary with the same credentials and saves the returned user. It then
 * opens the welcome screen on the first such login and the main screen on later ones, and posts a
 * finish_login event. When validation fails, the view gets one tip and the method returns null
 * instead of a Disposable, so callers must allow for a null result.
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
import com.eldatia.cloudintercom.mvp.contract.login.SignupAndLoginContract;
import com.eldatia.cloudintercom.ui.base.BasePresenter;
import com.eldatia.cloudintercomlibrary.CloudIntercomLibrary;
import com.eldatia.cloudintercomlibrary.entity.UserBean;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class SignupAndLoginPresenter extends BasePresenter<SignupAndLoginContract.Model, SignupAndLoginContract.View> implements SignupAndLoginContract.Presenter {

    /**
     * Both length bounds are inclusive: 6 and 20 characters pass, while 5 and 21 fail.
     */
    private static final int PWD_MIN_LENGTH = 6;
    private static final int PWD_MAX_LENGTH = 20;

    @Inject
    public SignupAndLoginPresenter(SignupAndLoginContract.Model model, SignupAndLoginContract.View view) {
        super(model, view);
    }

    @Override
    public Disposable requestRegisterCode(String username) {
        // The request is sent only when the number matches exactly. On success the view starts its
        // countdown, and the error callback adds nothing to what the ProgressObserver does itself.
        if (RegexUtils.isMobileExact(username)) {
            return mModel.getRegisterCode(username)
                    .subscribeWith(new ProgressObserver<>(mView, new ObserverCallback<String>() {
                        @Override
                        public void onNext(String str) {
                            mView.countDownTime();
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    }));
        } else {
            mView.showTip("请输入正确的手机号");
            return null;
        }

    }

    @Override
    public Disposable signupAndLogin(final String userName, final String pwd, String code) {
        // All four checks must pass. pwd.length() is called with no null check, so pwd must not be
        // null, while a null or empty code is caught by TextUtils.isEmpty.
        if (RegexUtils.isMobileExact(userName) && pwd.length() >= PWD_MIN_LENGTH && pwd.length() <= PWD_MAX_LENGTH && !TextUtils.isEmpty(code)) {
            // Loading shown here is dismissed in each terminal branch: registration error, login
            // success or login failure.
            mView.showLoading();
            return mModel.getRegisterData(userName, pwd, code)
                    .subscribeWith(new NoProgressObserver<>(mView, new ObserverCallback<Object>() {
                        @Override
                        public void onNext(Object object) {
                            //注册成功，自动登录
                            CloudIntercomLibrary.getInstance().login(userName, pwd, (Activity) mView, new CloudIntercomLibrary.LoginCallBack<UserBean>() {
                                @Override
                                public void onSuccess(UserBean userBean) {
                                    //云对讲登录成功
                                    mView.dismissLoading();
                                    UserInfoUtil.saveUserInfo(userBean);
                                    // The flag defaults to true. The first successful login
                                    // against the spUtils preferences opens WelcomeActivity and
                                    // stores false, and every later login goes to MainActivity.
                                    if (SPUtils.getInstance("spUtils").getBoolean("is_first_show_welcome", true)) {
                                        SPUtils.getInstance("spUtils").put("is_first_show_welcome", false);
                                        mView.startActivity("/cloudintercom/WelcomeActivity");
                                    } else {
                                        mView.startActivity("/cloudintercom/MainActivity");
                                    }

                                    // Posted after navigation starts, so subscribers to
                                    // finish_login react only once the next screen is on its way.
                                    EventBus.getDefault().post(new EventBusEntity("finish_login", ""));
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    //云对讲登录失败
                                    mView.dismissLoading();
                                }
                            });
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.dismissLoading();
                        }
                    }));
        } else {
            // Repeats the checks in the same order so that only the first failure is reported. For
            // example, a valid phone with pwd "abc" (3 characters) shows the minimum-length tip
            // even when the code is also empty.
            if (!RegexUtils.isMobileExact(userName)) {
                mView.showTip("请输入正确的手机号");
            } else if (pwd.length() < PWD_MIN_LENGTH) {
                mView.showTip("密码最少6位");
            } else if (pwd.length() > PWD_MAX_LENGTH) {
                mView.showTip("密码最多20位");
            } else if (TextUtils.isEmpty(code)) {
                mView.showTip("验证码不能为空");
            }
            return null;
        }
    }

    /**
     * This screen has no initial data to load, so nothing is subscribed.
     */
    @Override
    public Disposable initData() {
        return null;
    }

}
