/*
 * Handles the login screen in three ways. login checks the phone number and password, logs in
 * through CloudIntercomLibrary, saves the user, and opens the welcome screen once or else the main
 * screen. wechatLogin sends a WeChat authorisation request whose answer is handled outside this
 * class. afterBindLogin takes a UserBean and uploads the push client id, then logs into the
 * Easemob chat client. It then stores the token, chat credentials and profile in shared
 * preferences, loads groups and conversations, and routes with ARouter. The view is cast to
 * Activity, so it must be one.
 */
package com.eldatia.cloudintercom.mvp.presenter.login;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.eldatia.cloudintercom.common.constants.Constants;
import com.eldatia.cloudintercom.common.http.subscribers.NoProgressObserver;
import com.eldatia.cloudintercom.common.http.subscribers.ObserverCallback;
import com.eldatia.cloudintercom.common.util.RegexUtils;
import com.eldatia.cloudintercom.common.util.UserInfoUtil;
import com.eldatia.cloudintercom.mvp.contract.login.LoginContract;
import com.eldatia.cloudintercom.ui.base.BasePresenter;
import com.eldatia.cloudintercomlibrary.CloudIntercomLibrary;
import com.eldatia.cloudintercomlibrary.entity.UserBean;
import com.eldatia.cloudintercomlibrary.util.SharedPreferencesUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class LoginPresenter extends BasePresenter<LoginContract.Model, LoginContract.View> implements LoginContract.Presenter {

    /**
     * Unlike the maximum, the minimum length is public, so other classes can read it. Both bounds
     * are inclusive.
     */
    public static final int PWD_MIN_LENGTH = 6;
    private static final int PWD_MAX_LENGTH = 20;

    @Inject
    public LoginPresenter(LoginContract.Model model, LoginContract.View view) {
        super(model, view);
    }

    @Override
    public Disposable initData() {
        return null;
    }

    @Override
    public void login(String userName, String pwd) {
        // No SMS code is needed here. A null pwd throws instead of showing a tip.
        if (RegexUtils.isMobileExact(userName) && (pwd.length() >= PWD_MIN_LENGTH) && (pwd.length() <= PWD_MAX_LENGTH)) {
            mView.showLoading();
            // Unlike the password reset and WeChat bind presenters, a successful login here posts
            // no finish_login event.
            CloudIntercomLibrary.getInstance().login(userName, pwd, (Activity) mView, new CloudIntercomLibrary.LoginCallBack<UserBean>() {
                @Override
                public void onSuccess(UserBean userBean) {
                    mView.dismissLoading();
                    UserInfoUtil.saveUserInfo(userBean);
                    // The fully qualified name refers to the same SPUtils class imported above.
                    // The default-true flag is cleared before navigation, so the welcome screen
                    // appears only once.
                    if (com.blankj.utilcode.util.SPUtils.getInstance("spUtils").getBoolean("is_first_show_welcome", true)) {
                        SPUtils.getInstance("spUtils").put("is_first_show_welcome", false);
                        mView.startActivity("/cloudintercom/WelcomeActivity");
                    } else {
                        mView.startActivity("/cloudintercom/MainActivity");
                    }
                }

                @Override
                public void onError(Throwable e) {
                    mView.dismissLoading();

                }
            });
        } else {
            // Tips follow the condition's order, so only the first failing rule shows. For
            // example, a bad number hides a too-short password.
            if (!RegexUtils.isMobileExact(userName)) {
                mView.showTip("请输入正确的手机号");
            } else if (pwd.length() < PWD_MIN_LENGTH) {
                mView.showTip("密码最少6位");
            } else if (pwd.length() > PWD_MAX_LENGTH) {
                mView.showTip("密码最多20位");
            }

        }
    }

    /**
     * Asks WeChat for the user's authorisation; WeChat answers WXEntryActivity, which logs in or opens the bind screen.
     */
    @Override
    public void wechatLogin() {
        // The app id is registered with WeChat before the install check and before the request is
        // sent.
        IWXAPI api = WXAPIFactory.createWXAPI((Activity) mView, Constants.WECHAT_ID, true);
        api.registerApp(Constants.WECHAT_ID);
        if (!api.isWXAppInstalled()) {
            mView.showTip("您还未安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for access to the user's profile. WeChat echoes the state value
        // back in its response, so the receiver can match it to this request.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login";
        api.sendReq(req);
    }

    @Override
    public void afterBindLogin(final UserBean userBean) {
        mView.showLoading();
        // The Easemob login below starts only if this upload succeeds. An upload error just
        // dismisses the loading indicator, and no navigation happens.
        mModel.uploadGetuiClientInfo(mModel.getGetuiClientId(), "1").subscribeWith(new NoProgressObserver<Object>(mView, new ObserverCallback() {
            @Override
            public void onNext(Object o) {
                // userBean.easemob must be non-null, because its account and password are used
                // here and saved below.
                EMClient.getInstance().login(userBean.easemob.easemobAccount, userBean.easemob.easemobPassword, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        mView.dismissLoading();
                        // Everything is saved only after the chat login succeeds, so a failed chat
                        // login leaves none of these keys written by this method.
                        SharedPreferencesUtils.put("R-TOKEN", userBean.token);
                        SharedPreferencesUtils.put("easemob_account", userBean.easemob.easemobAccount);
                        SharedPreferencesUtils.put("easemob_password", userBean.easemob.easemobPassword);
                        SharedPreferencesUtils.put("user_avatar", userBean.info.avatar);
                        SharedPreferencesUtils.put("user_mobile", userBean.info.mobile);
                        SharedPreferencesUtils.put("user_nick_name", userBean.info.nickName);
                        SharedPreferencesUtils.put("is_bind", userBean.isbind);
                        // Loads groups and conversations into the chat client before the next
                        // screen opens.
                        EMClient.getInstance().groupManager().loadAllGroups();
                        EMClient.getInstance().chatManager().loadAllConversations();
                        if (com.blankj.utilcode.util.SPUtils.getInstance("spUtils").getBoolean("is_first_show_welcome", true)) {
                            com.blankj.utilcode.util.SPUtils.getInstance("spUtils").put("is_first_show_welcome", false);
                            // Navigates with ARouter directly instead of through the view, unlike
                            // login().
                            ARouter.getInstance().build("/cloudintercom/WelcomeActivity").navigation();
                        } else {
                            ARouter.getInstance().build("/cloudintercom/MainActivity").navigation();
                        }
                    }

                    @Override
                    public void onError(int i, String s) {
                        mView.dismissLoading();

                    }

                    @Override
                    public void onProgress(int i, String s) {

                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                mView.dismissLoading();
            }
        }));
    }
}
