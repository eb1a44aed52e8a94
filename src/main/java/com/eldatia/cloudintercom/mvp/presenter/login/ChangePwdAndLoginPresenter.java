/*
 * Drives the reset-password screen by checking the phone number, password and SMS code, and by
 * asking the model to send an SMS code. On submit it changes the password through the model, then
 * logs in with the new password through CloudIntercomLibrary. A successful login saves the user,
 * opens the welcome screen the first time and the main screen afterwards, and posts a finish_login
 * event. Both request methods return their subscription, or null when the input is rejected and
 * only a tip is shown. The view is cast to Activity for the login call, so it must be one.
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
import com.eldatia.cloudintercom.mvp.contract.login.ChangePwdAndLoginContract;
import com.eldatia.cloudintercom.ui.base.BasePresenter;
import com.eldatia.cloudintercomlibrary.CloudIntercomLibrary;
import com.eldatia.cloudintercomlibrary.entity.UserBean;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class ChangePwdAndLoginPresenter extends BasePresenter<ChangePwdAndLoginContract.Model, ChangePwdAndLoginContract.View> implements ChangePwdAndLoginContract.Presenter {

    /**
     * Both bounds are inclusive, so passwords of 6 to 20 characters pass. The tip texts below
     * repeat these numbers and must be changed with them.
     */
    private static final int PWD_MIN_LENGTH = 6;
    private static final int PWD_MAX_LENGTH = 20;

    @Inject
    public ChangePwdAndLoginPresenter(ChangePwdAndLoginContract.Model model, ChangePwdAndLoginContract.View view) {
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
                    // The countdown starts only after the code request succeeds, so a failed
                    // request starts no countdown.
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
    public Disposable changePwdAndLogin(String userName, String pwd, String smsCode) {


        // A null pwd throws here instead of producing a tip. Example: a valid number with a
        // 5-character password fails this check and ends in the else branch.
        if (RegexUtils.isMobileExact(userName) && (pwd.length() >= PWD_MIN_LENGTH) && (pwd.length() <= PWD_MAX_LENGTH) && !TextUtils.isEmpty(smsCode)) {
            // The loading indicator shown here is dismissed on every outcome below: a failed
            // password change, a failed login, or a successful login.
            mView.showLoading();
            Disposable disposable = mModel.getChangePwdData(userName, pwd, smsCode).subscribeWith(new NoProgressObserver<Object>(mView, new ObserverCallback() {
                @Override
                public void onNext(Object object) {
                    CloudIntercomLibrary.getInstance().login(userName, pwd, (Activity) mView, new CloudIntercomLibrary.LoginCallBack<UserBean>() {
                        @Override
                        public void onSuccess(UserBean userBean) {
                            mView.dismissLoading();
                            UserInfoUtil.saveUserInfo(userBean);
                            // The flag defaults to true and is cleared before navigating, so only
                            // the first successful login opens the welcome screen.
                            if (SPUtils.getInstance("spUtils").getBoolean("is_first_show_welcome", true)) {
                                SPUtils.getInstance("spUtils").put("is_first_show_welcome", false);
                                mView.startActivity("/cloudintercom/WelcomeActivity");
                            } else {
                                mView.startActivity("/cloudintercom/MainActivity");

                            }
                            // Posted after navigation, so any subscriber waiting for finish_login
                            // can close itself.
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
            // The checks run in the same order as the combined condition, so only the first
            // failing rule is reported. For example, a bad number together with an empty code
            // shows only the phone-number tip.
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
