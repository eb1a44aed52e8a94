/*
 * Declares the roles for completing a user's details using the profile WeChat returned. The view
 * supplies that WeChat entity. The model registers, logs in, requests codes, binds the WeChat
 * account and changes name and avatar, each as its own Observable. The presenter exposes
 * sign-up-and-login and code requests as cancellable Disposables.
 */
package com.eldatia.cloudintercom.mvp.contract.login;

import com.eldatia.cloudintercom.common.entity.wechat.WeChatUserEntity;
import com.eldatia.cloudintercom.ui.base.IBasePresenter;
import com.eldatia.cloudintercom.ui.base.IBaseView;
import com.eldatia.cloudintercomlibrary.entity.UserBean;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public interface CompleteUserInfoContract {

    interface View extends IBaseView<Object> {
        /**
         * 携带手机号跳转页面并清除栈顶
         */
        void startActivityAndClearTop(String userPhone);

        /**
         * 获取验证码成功后开始倒计时
         */
        void countDownTime();

        /**
         * 获取微信返回的登录信息实体
         */
        WeChatUserEntity getWechatEntity();
    }

    interface Model {
        /**
         * 请求登录
         */
        Observable<UserBean> getLoginData(String phone, String pwd);

        Observable<Object> getSignUpData(String phone, String pwd, String code);

        Observable<String> getRegisterCode(String phone);

        /**
         * Every profile field, sex included, is passed as a String, so callers must convert any
         * non-text values first.
         */
        Observable<Object> wechatBind(String openId, String unionId, String nickName, String headimgUrl, String sex, String location);

        Observable<Object> changeUserName(String userName);

        Observable<Object> changeUserAvatar(String avatarUrl);
    }

    interface Presenter extends IBasePresenter {
        /**
         * 注册并登录
         */
        Disposable signupAndLogin(String phone, String pwd, String code);

        /**
         * Returns the code request's Disposable for cancellation, and a successful request is what
         * leads to the view's countdown.
         */
        Disposable requestRegisterCode(String phone);
    }

}
