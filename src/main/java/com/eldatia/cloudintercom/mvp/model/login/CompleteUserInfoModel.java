/*
 * Backs the screen that completes a user's profile. It requests a verification code, registers an
 * account, binds a WeChat identity to a phone number, changes the display name and avatar, and
 * logs in for a UserBean. Every method maps one ApiService endpoint and composes it with
 * DefaultTransformer. Nothing in the class chains these calls together, so any ordering is up to
 * the caller.
 */
package com.eldatia.cloudintercom.mvp.model.login;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.http.transformer.DefaultTransformer;
import com.eldatia.cloudintercom.di.module.HttpModule;
import com.eldatia.cloudintercom.mvp.contract.login.CompleteUserInfoContract;
import com.eldatia.cloudintercomlibrary.entity.UserBean;

import io.reactivex.Observable;

/**
 * 补充用户信息页的模型部分
 */

public class CompleteUserInfoModel implements CompleteUserInfoContract.Model {

    private final ApiService mApiService;
    private final SPUtils mSpUtils;

    public CompleteUserInfoModel(ApiService apiService, SPUtils spUtils) {
        HttpModule httpModule = new HttpModule();
        // Like the other login models, this builds its ApiService from a fresh HttpModule and
        // OkHttp client for each instance.
        this.mApiService = httpModule.provideApiService(httpModule.provideOkHttpClient());
        this.mSpUtils = spUtils;
    }

    @Override
    public Observable<String> getRegisterCode(String tel) {
        // Requests the code through requestForgetCode, the endpoint the password-reset model also
        // calls, not requestRegisterCode.
        return mApiService.requestForgetCode(tel).compose(new DefaultTransformer<>());
    }

    @Override
    public Observable<Object> getSignUpData(String tel, String code, String newPwd) {
        return mApiService.register(tel, code, newPwd).compose(new DefaultTransformer<>());
    }

    @Override
    public Observable<Object> wechatBind(String tel, String weChatOpenId, String weChatUInfoModifySign, String nickName, String gender, String headImgUrl) {
        // Forwards all six arguments unchanged and in the same order to ApiService.wechatBind.
        return mApiService.wechatBind(tel, weChatOpenId, weChatUInfoModifySign, nickName, gender, headImgUrl).compose(new DefaultTransformer<>());
    }

    @Override
    public Observable<Object> changeUserName(String userName) {
        // Sends the fixed second argument 0 along with the new name.
        return mApiService.modifyUserName(userName, 0).compose(new DefaultTransformer<>());
    }

    @Override
    public Observable<Object> changeUserAvatar(String fileId) {
        // Takes a file id rather than image bytes, so the image is referred to by id here.
        return mApiService.modifyUserAvatar(fileId).compose(new DefaultTransformer<>());
    }

    @Override
    public Observable<UserBean> getLoginData(String tel, String newPwd) {
        return mApiService.login(tel, newPwd).compose(new DefaultTransformer<>());
    }


}
