/*
 * Dagger module for the change-password-and-login screen. It holds the view that screen passes in
 * and binds it, and it builds the model from the ApiService and SPUtils supplied elsewhere in the
 * graph. Both bindings are activity scoped, so each component reuses one view and one model.
 */
package com.eldatia.cloudintercom.di.module.login;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.di.scope.ActivityScope;
import com.eldatia.cloudintercom.mvp.contract.login.ChangePwdAndLoginContract;
import com.eldatia.cloudintercom.mvp.model.login.ChangePwdAndLoginModel;

import dagger.Provides;

/**
 * @描述：修改密码和登录
 */
@dagger.Module
public class ChangePwdAndLoginModule {

    /**
     * Set once by the constructor and returned as is by provideView.
     */
    private ChangePwdAndLoginContract.View mView;

    public ChangePwdAndLoginModule(ChangePwdAndLoginContract.View view) {
        this.mView = view;
    }

    @ActivityScope
    @Provides
    public ChangePwdAndLoginContract.View provideView() {
        return mView;
    }

    @ActivityScope
    @Provides
    public ChangePwdAndLoginContract.Model provideModel(ApiService apiService, SPUtils spUtils) {
        return new ChangePwdAndLoginModel(apiService, spUtils);
    }

}
