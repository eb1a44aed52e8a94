/*
 * Feeds ChangePwdContract's View and Model into a Dagger component: the View comes from the
 * constructor argument, and the Model is assembled from shared services.
 */
package com.eldatia.cloudintercom.di.module.mine;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.di.scope.ActivityScope;
import com.eldatia.cloudintercom.mvp.contract.mine.ChangePwdContract;
import com.eldatia.cloudintercom.mvp.model.mine.ChangePwdModel;

import dagger.Provides;

@dagger.Module
public class ChangePwdModule {
    private ChangePwdContract.View mView;

    /**
     * With only this constructor, Dagger cannot make the module, so it must be supplied to the
     * component builder with the view set.
     */
    public ChangePwdModule(ChangePwdContract.View view) {
        mView = view;
    }

    @ActivityScope
    @Provides
    public ChangePwdContract.View provideView() {
        return mView;
    }

    @ActivityScope
    @Provides
    public ChangePwdContract.Model provideModel(ApiService apiService, SPUtils spUtils, ACache aCache) {
        // A fresh ChangePwdModel is created per call from the injected ApiService, SPUtils and
        // ACache.
        return new ChangePwdModel(apiService, spUtils, aCache);
    }
}
