/*
 * Sends the forgotten-password requests to the server. It can ask for a verification code for a
 * phone number, reset the password with phone, code and new password, and log in with the new
 * password to get a UserBean. Each method builds one ApiService call and composes it with
 * DefaultTransformer, and the class enforces no order between the calls.
 */
package com.eldatia.cloudintercom.mvp.model.login;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.http.transformer.DefaultTransformer;
import com.eldatia.cloudintercom.di.module.HttpModule;
import com.eldatia.cloudintercom.mvp.contract.login.ChangePwdAndLoginContract;
import com.eldatia.cloudintercomlibrary.entity.UserBean;

import io.reactivex.Observable;

/**
 * 忘记密码并自动登录
 */
public class ChangePwdAndLoginModel implements ChangePwdAndLoginContract.Model {

    private final ApiService mApiService;
    private final SPUtils mSpUtils;

    public ChangePwdAndLoginModel(ApiService apiService, SPUtils spUtils) {
        HttpModule httpModule = new HttpModule();
        // mApiService comes from a new HttpModule wired to that module's own OkHttp client, built
        // afresh for every instance.
        this.mApiService = httpModule.provideApiService(httpModule.provideOkHttpClient());
        this.mSpUtils = spUtils;
    }

    @Override
    public Observable<String> getRegisterCode(String userName) {
        return mApiService.requestForgetCode(userName).compose(new DefaultTransformer<>());
    }

    @Override
    public Observable<Object> getChangePwdData(String tel, String code, String newPwd) {
        return mApiService.forgetPwd(tel, code, newPwd).compose(new DefaultTransformer<>());
    }

    @Override
    public Observable<UserBean> getLoginData(String tel, String newPwd) {
        return mApiService.login(tel, newPwd).compose(new DefaultTransformer<>());
    }
}
