/*
 * Dagger module that gives out the OpenLockRecordContract.View passed to its constructor and
 * builds an OpenLockRecordModel from ApiService, SPUtils and ACache, both under ActivityScope.
 */
package com.eldatia.cloudintercom.di.module.mine;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.di.scope.ActivityScope;
import com.eldatia.cloudintercom.mvp.contract.mine.OpenLockRecordContract;
import com.eldatia.cloudintercom.mvp.model.mine.OpenLockRecordModel;

import dagger.Provides;

@dagger.Module
//构建OpenLockRecordModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
public class OpenLockRecordModule {
    /**
     * Fixed when the module is built and returned as-is by provideView.
     */
    private OpenLockRecordContract.View mView;

    public OpenLockRecordModule(OpenLockRecordContract.View view) {
        this.mView = view;
    }

    @ActivityScope
    @Provides
    public OpenLockRecordContract.View provideView() {
        return this.mView;
    }

    /**
     * Within one ActivityScope component this runs once and the same OpenLockRecordModel is
     * reused; otherwise each run would create a new one.
     */
    @ActivityScope
    @Provides
    public OpenLockRecordContract.Model provideModel(ApiService apiService, SPUtils SPUtils, ACache aCache) {
        return new OpenLockRecordModel(apiService, SPUtils, aCache);
    }
}
