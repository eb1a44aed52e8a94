/*
 * Dagger module that returns the SecureSettingContract.View it was constructed with and builds a
 * SecureSettingModel from ApiService, SPUtils and ACache, both bound in ActivityScope.
 */
package com.eldatia.cloudintercom.di.module.mine;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.di.scope.ActivityScope;
import com.eldatia.cloudintercom.mvp.contract.mine.SecureSettingContract;
import com.eldatia.cloudintercom.mvp.model.mine.SecureSettingModel;

import dagger.Provides;

@dagger.Module
//构建SecureSettingModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
public class SecureSettingModule {
    private SecureSettingContract.View mView;

    public SecureSettingModule(SecureSettingContract.View view) {
        this.mView = view;
    }

    @ActivityScope
    @Provides
    public SecureSettingContract.View provideView() {
        return this.mView;
    }

    /**
     * An ActivityScope component calls this once and reuses the SecureSettingModel. The three
     * arguments are passed on in the order they arrive.
     */
    @ActivityScope
    @Provides
    public SecureSettingContract.Model provideModel(ApiService apiService, SPUtils SPUtils, ACache aCache) {
        return new SecureSettingModel(apiService, SPUtils, aCache);
    }
}
