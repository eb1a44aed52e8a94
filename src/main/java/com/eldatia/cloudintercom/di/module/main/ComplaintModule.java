/*
 * Makes the complaint screen's View and Model available to Dagger. The View is the constructor
 * argument, and the Model is a ComplaintModel created from ApiService, SPUtils and ACache. Both
 * bindings are ActivityScope.
 */
package com.eldatia.cloudintercom.di.module.main;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.di.scope.ActivityScope;
import com.eldatia.cloudintercom.mvp.contract.main.ComplaintContract;
import com.eldatia.cloudintercom.mvp.model.main.ComplaintModel;

import dagger.Provides;

/**
 * ================================================
 * Modules are where you define how to satisfy the dependencies of the graph. ComplaintModule
 * provides the View and Model of ComplaintContract.
 * ================================================
 */
@dagger.Module
public class ComplaintModule {
    /**
     * Assigned once in the constructor and never changed, so every provideView call yields the
     * constructor's argument.
     */
    private ComplaintContract.View mView;

    public ComplaintModule(ComplaintContract.View view) {
        this.mView = view;
    }

    @ActivityScope
    @Provides
    public ComplaintContract.View provideView() {
        return this.mView;
    }

    @ActivityScope
    @Provides
    public ComplaintContract.Model provideModel(ApiService apiService,SPUtils spUtils,ACache aCache) {
        // Returns a new ComplaintModel on each call; instance sharing within the activity is
        // governed by the ActivityScope annotation.
        return new ComplaintModel(apiService,spUtils,aCache);
    }
}
