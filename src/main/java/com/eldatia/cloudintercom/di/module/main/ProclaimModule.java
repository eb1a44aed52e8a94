/*
 * Binds the proclamation screen's View and Model for a Dagger graph. The View is the constructor
 * argument, and the Model is a ProclaimModel assembled from ApiService, SPUtils and ACache. Both
 * bindings are ActivityScope.
 */
package com.eldatia.cloudintercom.di.module.main;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.di.scope.ActivityScope;
import com.eldatia.cloudintercom.mvp.contract.main.ProclaimContract;
import com.eldatia.cloudintercom.mvp.model.main.ProclaimModel;

import dagger.Provides;

/**
 * ================================================
 * Modules are where you define how to satisfy the dependencies of the graph. ProclaimModule
 * provides the View and Model of ProclaimContract.
 * ================================================
 */
@dagger.Module
public class ProclaimModule {
    /**
     * Set once in the constructor; provideView returns this reference on every call.
     */
    private ProclaimContract.View mView;

    public ProclaimModule(ProclaimContract.View view) {
        this.mView = view;
    }

    @ActivityScope
    @Provides
    public ProclaimContract.View provideView() {
        return this.mView;
    }

    @ActivityScope
    @Provides
    public ProclaimContract.Model provideModel(ApiService apiService,SPUtils spUtils,ACache aCache) {
        // Builds a new ProclaimModel per invocation; reuse within one activity rests on the
        // ActivityScope annotation on this binding.
        return new ProclaimModel(apiService,spUtils,aCache);
    }
}
