/*
 * Declares the roles for registering with a phone, password and code and then logging in. The
 * model splits this into code request, registration and login Observables, and the presenter
 * returns Disposables for cancellation.
 */
package com.eldatia.cloudintercom.mvp.contract.login;

import com.eldatia.cloudintercom.ui.base.IBasePresenter;
import com.eldatia.cloudintercom.ui.base.IBaseView;
import com.eldatia.cloudintercomlibrary.entity.UserBean;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public interface SignupAndLoginContract {

    interface View extends IBaseView<Object> {
        /**
         * 携带手机号跳转页面并清除栈顶
         */
        void startActivityAndClearTop(String userPhone);
        /**
         * 获取验证码成功后开始倒计时
         */
        void countDownTime();

    }

    interface Model {
       /**
         * 请求登录
         */
        Observable<UserBean> getLoginData(String phone, String pwd);

        /**
         * Takes the same three inputs as signupAndLogin, in the same order.
         */
        Observable<Object> getRegisterData(String phone, String pwd, String code);

        Observable<String> getRegisterCode(String phone);
    }

    interface Presenter extends IBasePresenter {
        /**
         * 注册！登录！
         */
        Disposable signupAndLogin(String phone, String pwd, String code);

        Disposable requestRegisterCode(String phone);
    }

}
