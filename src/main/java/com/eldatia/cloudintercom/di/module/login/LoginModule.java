package com.eldatia.cloudintercom.di.module.login;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.di.scope.ActivityScope;
import com.eldatia.cloudintercom.mvp.contract.login.LoginContract;
import com.eldatia.cloudintercom.mvp.model.login.LoginModel;

import dagger.Provides;

/**
 * @描述：登录
 */
@dagger.Module
public class LoginModule {

    private LoginContract.View mView;

    /**
     * The view is fixed when the module is built, so a new module is needed for each login
     * activity instance.
     */
    public LoginModule(LoginContract.View view) {
        // A null view is kept as is. The view factory throws on it only when the view is first
        // requested.
        this.mView = view;
    }

    @ActivityScope
    @Provides
    public LoginContract.View provideView() {
        return mView;
    }

    /**
     * LoginModel receives the component's ApiService and SPUtils, with one model per activity
     * scope.
     */
    @ActivityScope
    @Provides
    public LoginContract.Model provideModel(ApiService apiService, SPUtils spUtils) {
        return new LoginModel(apiService, spUtils);
    }

}
