/*
 * Binds the add-repair screen's View and Model for Dagger. The View is whatever the constructor
 * received, and the Model is an AddRepairModel built from ApiService, SPUtils and ACache. Both
 * bindings carry ActivityScope.
 */
package com.eldatia.cloudintercom.di.module.main;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.di.scope.ActivityScope;
import com.eldatia.cloudintercom.mvp.contract.main.AddRepairContract;
import com.eldatia.cloudintercom.mvp.model.main.AddRepairModel;

import dagger.Provides;

/**
 * ================================================
 * Modules are where you define how to satisfy the dependencies of the graph. AddRepairModule
 * provides the View and Model of AddRepairContract.
 * ================================================
 */
@dagger.Module
public class AddRepairModule {
    /**
     * Set once in the constructor and never reassigned, so provideView always returns that same
     * reference.
     */
    private AddRepairContract.View mView;

    public AddRepairModule(AddRepairContract.View view) {
        this.mView = view;
    }

    @ActivityScope
    @Provides
    public AddRepairContract.View provideView() {
        return this.mView;
    }

    @ActivityScope
    @Provides
    public AddRepairContract.Model provideModel(ApiService apiService,SPUtils spUtils,ACache aCache) {
        // Builds a fresh AddRepairModel per invocation; reuse within an activity depends on the
        // ActivityScope annotation, not on this method.
        return new AddRepairModel(apiService,spUtils,aCache);
    }
}
