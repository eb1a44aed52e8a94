/*
 * Declares the view, model and presenter roles for changing a password with a code and then
 * logging in. The model exposes the code request, the password change and the login as separate
 * Observables, and the presenter's methods return Disposables so their work can be cancelled.
 */
package com.eldatia.cloudintercom.mvp.contract.login;

import com.eldatia.cloudintercom.ui.base.IBasePresenter;
import com.eldatia.cloudintercom.ui.base.IBaseView;
import com.eldatia.cloudintercomlibrary.entity.UserBean;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public interface ChangePwdAndLoginContract {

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

        Observable<String> getRegisterCode(String phone);

        Observable<Object> getChangePwdData(String phone, String pwd, String code);
    }

    interface Presenter extends IBasePresenter {
        /**
         * 修改密码并登录
         */
        Disposable changePwdAndLogin(String phone, String pwd, String code);

        /**
         * Returns the code request's Disposable so it can be cancelled. The view's countDownTime
         * belongs to this request's success.
         */
        Disposable requestRegisterCode(String phone);
    }

}
