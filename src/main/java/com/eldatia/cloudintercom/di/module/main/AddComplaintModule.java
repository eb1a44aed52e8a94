/*
 * Supplies the add-complaint screen's View and Model to a Dagger graph. The View is the object
 * handed to the constructor, and the Model is assembled from the injected ApiService, SPUtils and
 * ACache. Both bindings are marked ActivityScope.
 */
package com.eldatia.cloudintercom.di.module.main;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.di.scope.ActivityScope;
import com.eldatia.cloudintercom.mvp.contract.main.AddComplaintContract;
import com.eldatia.cloudintercom.mvp.model.main.AddComplaintModel;

import dagger.Provides;

/**
 * ================================================
 * Modules are where you define how to satisfy the dependencies of the graph. AddComplaintModule
 * provides the View and Model of AddComplaintContract.
 * ================================================
 */
@dagger.Module
public class AddComplaintModule {
    /**
     * Assigned only in the constructor, so provideView always returns the object passed in,
     * including null if null was passed.
     */
    private AddComplaintContract.View mView;

    public AddComplaintModule(AddComplaintContract.View view) {
        this.mView = view;
    }

    @ActivityScope
    @Provides
    public AddComplaintContract.View provideView() {
        return this.mView;
    }

    @ActivityScope
    @Provides
    public AddComplaintContract.Model provideModel(ApiService apiService,SPUtils spUtils,ACache aCache) {
        // Each call creates a new AddComplaintModel from the three collaborators; ActivityScope on
        // the binding lets one instance be reused inside a scoped component.
        return new AddComplaintModel(apiService,spUtils,aCache);
    }
}
