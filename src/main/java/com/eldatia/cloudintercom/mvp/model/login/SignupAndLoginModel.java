/*
 * Drives sign-up followed by automatic login. It requests a registration code for the user name,
 * registers with name, code and password, and logs in with the same credentials to get a UserBean.
 * Each method wraps one ApiService call in DefaultTransformer, and nothing here links the three
 * steps.
 */
package com.eldatia.cloudintercom.mvp.model.login;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.http.transformer.DefaultTransformer;
import com.eldatia.cloudintercom.di.module.HttpModule;
import com.eldatia.cloudintercom.mvp.contract.login.SignupAndLoginContract;
import com.eldatia.cloudintercomlibrary.entity.UserBean;

import io.reactivex.Observable;

/**
 * 注册并自动登录
 */
public class SignupAndLoginModel implements SignupAndLoginContract.Model {

    private final ApiService mApiService;
    private final SPUtils mSpUtils;

    public SignupAndLoginModel(ApiService apiService, SPUtils spUtils) {
        HttpModule httpModule = new HttpModule();
        // Creates its own ApiService from a fresh HttpModule and OkHttp client on every
        // construction.
        this.mApiService = httpModule.provideApiService(httpModule.provideOkHttpClient());
        this.mSpUtils = spUtils;
    }

    @Override
    public Observable<String> getRegisterCode(String userName) {
        // Unlike the password-reset and profile models, this asks for the code through
        // requestRegisterCode.
        return mApiService.requestRegisterCode(userName).compose(new DefaultTransformer<>());
    }

    @Override
    public Observable<UserBean> getLoginData(String userName, String pwd) {
        return mApiService.login(userName, pwd).compose(new DefaultTransformer<>());
    }

    @Override
    public Observable<Object> getRegisterData(String userName, String code, String pwd) {
        return mApiService.register(userName, code, pwd).compose(new DefaultTransformer<>());
    }
}
