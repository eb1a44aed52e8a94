/*
 * Supplies HelpContract's View and Model to a Dagger component: the View comes from the
 * constructor, and the Model is built from shared services.
 */
package com.eldatia.cloudintercom.di.module.mine;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.di.scope.ActivityScope;
import com.eldatia.cloudintercom.mvp.contract.mine.HelpContract;
import com.eldatia.cloudintercom.mvp.model.mine.HelpModel;

import dagger.Provides;

@dagger.Module
public class HelpModule {
    private HelpContract.View mView;

    /**
     * Without a no-argument constructor, this module must be created by the caller and passed to
     * the component builder with its view.
     */
    public HelpModule(HelpContract.View view) {
        mView = view;
    }

    @ActivityScope
    @Provides
    public HelpContract.View provideView() {
        return mView;
    }

    @ActivityScope
    @Provides
    public HelpContract.Model provideModel(ApiService apiService, SPUtils spUtils, ACache aCache) {
        // Every call creates a new HelpModel from the three injected dependencies.
        return new HelpModel(apiService, spUtils, aCache);
    }
}
