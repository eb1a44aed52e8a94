/*
 * Dagger module for the complete-user-info screen. It binds the view that screen hands in and a
 * model built from ApiService and SPUtils taken from the graph. Both bindings carry the activity
 * scope, so one instance of each is reused per component.
 */
package com.eldatia.cloudintercom.di.module.login;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.di.scope.ActivityScope;
import com.eldatia.cloudintercom.mvp.contract.login.CompleteUserInfoContract;
import com.eldatia.cloudintercom.mvp.model.login.CompleteUserInfoModel;

import dagger.Provides;

/**
 * @描述：完善用户资料
 */
@dagger.Module
public class CompleteUserInfoModule {

    /**
     * Captured by the constructor; provideView returns it unchanged.
     */
    private CompleteUserInfoContract.View mView;

    public CompleteUserInfoModule(CompleteUserInfoContract.View view) {
        this.mView = view;
    }

    @ActivityScope
    @Provides
    public CompleteUserInfoContract.View provideView() {
        return mView;
    }

    @ActivityScope
    @Provides
    public CompleteUserInfoContract.Model provideModel(ApiService apiService, SPUtils spUtils) {
        return new CompleteUserInfoModel(apiService, spUtils);
    }

}
