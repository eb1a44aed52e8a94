/*
 * Dagger module for the sign-up-and-login screen. It binds the view the screen supplies at
 * construction and a model built from ApiService and SPUtils drawn from the graph. Both are
 * activity scoped, so each component keeps one of each.
 */
package com.eldatia.cloudintercom.di.module.login;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.di.scope.ActivityScope;
import com.eldatia.cloudintercom.mvp.contract.login.SignupAndLoginContract;
import com.eldatia.cloudintercom.mvp.model.login.SignupAndLoginModel;

import dagger.Provides;

@dagger.Module
public class SignupAndLoginModule {

    /**
     * Assigned only in the constructor and handed back unchanged by provideView.
     */
    private SignupAndLoginContract.View mView;

    public SignupAndLoginModule(SignupAndLoginContract.View view) {
        this.mView = view;
    }

    @ActivityScope
    @Provides
    public SignupAndLoginContract.View provideView() {
        return mView;
    }

    @ActivityScope
    @Provides
    public SignupAndLoginContract.Model provideModel(ApiService apiService, SPUtils spUtils) {
        // A new model per call; the scope annotation makes the component keep one.
        return new SignupAndLoginModel(apiService, spUtils);
    }

}
