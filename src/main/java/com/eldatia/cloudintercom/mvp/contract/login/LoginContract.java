/*
 * Declares the login screen's roles: phone-and-password login, WeChat login, and login after
 * WeChat binding. The model also reads and uploads the push client id together with the user id.
 */
package com.eldatia.cloudintercom.mvp.contract.login;

import com.eldatia.cloudintercom.ui.base.IBasePresenter;
import com.eldatia.cloudintercom.ui.base.IBaseView;
import com.eldatia.cloudintercomlibrary.entity.UserBean;

import io.reactivex.Observable;

public interface LoginContract {

    interface View extends IBaseView<Object> {
        /**
         * 携带手机号跳转页面并清除栈顶
         */
        void startActivityAndClearTop(String userPhone);
    }

    interface Model {
        /**
         * 请求登录
         */
        Observable<UserBean> getLoginData(String phone, String pwd);

        /**
         * 上传个推id和用户id
         */
        Observable<Object> uploadGetuiClientInfo(String clientId, String userId);

        /**
         * Returns a plain String rather than an Observable, so it is read without subscribing.
         */
        String getGetuiClientId();
    }

    interface Presenter extends IBasePresenter {
        /**
         * 点击登录
         */
        void login(String phone, String pwd);

        void wechatLogin();

        /**
         * 微信绑定之后登录
         */
        void afterBindLogin(UserBean userBean);
    }

}
