/*
 * Dagger module for the splash screen. It binds the view passed in by that screen and builds the
 * model from ApiService and SPUtils supplied by the graph. Both bindings are activity scoped, so
 * one instance of each lives per component.
 */
package com.eldatia.cloudintercom.di.module.login;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.di.scope.ActivityScope;
import com.eldatia.cloudintercom.mvp.contract.login.SplashContract;
import com.eldatia.cloudintercom.mvp.model.login.SplashModel;

import dagger.Provides;

/**
 * @描述：引导页
 */
@dagger.Module
public class SplashModule {

    /**
     * Set once by the constructor and returned unchanged by provideView.
     */
    private SplashContract.View mView;

    public SplashModule(SplashContract.View view) {
        this.mView = view;
    }

    @ActivityScope
    @Provides
    public SplashContract.View provideView() {
        return mView;
    }

    @ActivityScope
    @Provides
    public SplashContract.Model provideModel(ApiService apiService, SPUtils spUtils) {
        // Both arguments come from the graph; scoping keeps the first model built.
        return new SplashModel(apiService, spUtils);
    }

}
