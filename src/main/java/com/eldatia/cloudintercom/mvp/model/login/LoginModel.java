/*
 * Handles password login and sending this device's push client id to the server. getLoginData
 * returns the server's UserBean. getGetuiClientId reads the id saved in SPUtils, and
 * uploadGetuiClientInfo posts a user id and client id pair as a JSON body.
 */
package com.eldatia.cloudintercom.mvp.model.login;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.eldatia.cloudintercom.common.entity.http.PostUploadClientIdEntity;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.http.transformer.DefaultTransformer;
import com.eldatia.cloudintercom.di.module.HttpModule;
import com.eldatia.cloudintercom.mvp.contract.login.LoginContract;
import com.eldatia.cloudintercomlibrary.entity.UserBean;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginModel implements LoginContract.Model {

    private final ApiService mApiService;
    private final SPUtils mSpUtils;

    public LoginModel(ApiService apiService, SPUtils spUtils) {
        HttpModule httpModule = new HttpModule();
        // The ApiService is built from a new HttpModule and its OkHttp client each time this model
        // is constructed.
        this.mApiService = httpModule.provideApiService(httpModule.provideOkHttpClient());
        this.mSpUtils = spUtils;
    }

    @Override
    public Observable<UserBean> getLoginData(String userName, String pwd) {
        return mApiService.login(userName, pwd)
                .compose(new DefaultTransformer<>());
    }

    @Override
    public Observable<Object> uploadGetuiClientInfo(String userId, String clientId) {
        PostUploadClientIdEntity postUploadClientIdEntity = new PostUploadClientIdEntity(userId, clientId);
        // Gson serialises the entity by its declared class. The string is then wrapped in a
        // RequestBody typed application/json; charset=utf-8, so the server gets a JSON body rather
        // than form fields.
        String json = new Gson().toJson(postUploadClientIdEntity, PostUploadClientIdEntity.class);
        return mApiService.uploadGetuiClientInfo(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json)).compose(new DefaultTransformer<>());
    }

    @Override
    public String getGetuiClientId() {
        // Falls back to the empty string when nothing is stored under getui_client_id, so an empty
        // result means no id has been saved yet.
        return mSpUtils.getString("getui_client_id", "");
    }
}
