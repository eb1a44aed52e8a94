/*
 * Provides the View and Model for the entrance-opening record screen to Dagger. The View is
 * whatever the constructor received, and the Model is an OpenEntranceRecordModel built from the
 * injected ApiService, SPUtils and ACache. Both bindings use ActivityScope.
 */
package com.eldatia.cloudintercom.di.module.main;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.di.scope.ActivityScope;
import com.eldatia.cloudintercom.mvp.contract.main.OpenEntranceRecordContract;
import com.eldatia.cloudintercom.mvp.model.main.OpenEntranceRecordModel;

import dagger.Provides;

/**
 * ================================================
 * Modules are where you define how to satisfy the dependencies of the graph. OpenEntranceRecordModule
 * provides the View and Model of OpenEntranceRecordContract.
 * ================================================
 */
@dagger.Module
public class OpenEntranceRecordModule {
    /**
     * Assigned only by the constructor and never replaced, so each provideView call returns the
     * same View.
     */
    private OpenEntranceRecordContract.View mView;

    public OpenEntranceRecordModule(OpenEntranceRecordContract.View view) {
        this.mView = view;
    }

    @ActivityScope
    @Provides
    public OpenEntranceRecordContract.View provideView() {
        return this.mView;
    }

    @ActivityScope
    @Provides
    public OpenEntranceRecordContract.Model provideModel(ApiService apiService,SPUtils spUtils,ACache aCache) {
        // Creates a new OpenEntranceRecordModel per call; the ActivityScope annotation decides
        // whether that instance is shared within the activity.
        return new OpenEntranceRecordModel(apiService,spUtils,aCache);
    }
}
