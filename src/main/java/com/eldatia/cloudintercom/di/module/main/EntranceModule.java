/*
 * Supplies the entrance screen's View and Model to a Dagger graph. The View is the object given to
 * the constructor, and the Model is an EntranceModel built from ApiService, SPUtils and ACache.
 * Both carry ActivityScope.
 */
package com.eldatia.cloudintercom.di.module.main;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.di.scope.ActivityScope;
import com.eldatia.cloudintercom.mvp.contract.main.EntranceContract;
import com.eldatia.cloudintercom.mvp.model.main.EntranceModel;

import dagger.Provides;

/**
 * ================================================
 * Modules are where you define how to satisfy the dependencies of the graph. EntranceModule
 * provides the View and Model of EntranceContract.
 * ================================================
 */
@dagger.Module
public class EntranceModule {
    /**
     * Written only by the constructor, so provideView always returns that reference unchanged.
     */
    private EntranceContract.View mView;

    public EntranceModule(EntranceContract.View view) {
        this.mView = view;
    }

    @ActivityScope
    @Provides
    public EntranceContract.View provideView() {
        return this.mView;
    }

    @ActivityScope
    @Provides
    public EntranceContract.Model provideModel(ApiService apiService,SPUtils spUtils,ACache aCache) {
        // A fresh EntranceModel is built per call; ActivityScope on the binding is what keeps one
        // per scoped component.
        return new EntranceModel(apiService,spUtils,aCache);
    }
}
