/*
 * Provides CommonSettingContract's View and Model to a Dagger component: the View is the instance
 * passed at construction, and the Model is created from shared services.
 */
package com.eldatia.cloudintercom.di.module.mine;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.di.scope.ActivityScope;
import com.eldatia.cloudintercom.mvp.contract.mine.CommonSettingContract;
import com.eldatia.cloudintercom.mvp.model.mine.CommonSettingModel;

import dagger.Provides;

@dagger.Module
public class CommonSettingModule {
    private CommonSettingContract.View mView;

    /**
     * Because only this one-argument constructor exists, Dagger cannot instantiate the module, and
     * it has to be given to the component builder with its view.
     */
    public CommonSettingModule(CommonSettingContract.View view) {
        mView = view;
    }

    @ActivityScope
    @Provides
    public CommonSettingContract.View provideView() {
        return mView;
    }

    @ActivityScope
    @Provides
    public CommonSettingContract.Model provideModel(ApiService apiService, SPUtils spUtils, ACache aCache) {
        // Every call returns a newly constructed CommonSettingModel built from the injected
        // ApiService, SPUtils and ACache.
        return new CommonSettingModel(apiService, spUtils, aCache);
    }
}
