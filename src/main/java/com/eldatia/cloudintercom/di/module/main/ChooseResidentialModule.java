/*
 * Provides the View and Model for the residential-selection screen to a Dagger graph. The View
 * comes from the constructor argument, and the Model is a ChooseResidentialModel built from the
 * injected ApiService, SPUtils and ACache. Both provider methods are ActivityScope-annotated.
 */
package com.eldatia.cloudintercom.di.module.main;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.di.scope.ActivityScope;
import com.eldatia.cloudintercom.mvp.contract.main.ChooseResidentialContract;
import com.eldatia.cloudintercom.mvp.model.main.ChooseResidentialModel;

import dagger.Provides;

/**
 * ================================================
 * Modules are where you define how to satisfy the dependencies of the graph. ChooseResidentialModule
 * provides the View and Model of ChooseResidentialContract.
 * ================================================
 */
@dagger.Module
public class ChooseResidentialModule {
    /**
     * Stored once by the constructor; provideView hands back this exact reference each time it is
     * called.
     */
    private ChooseResidentialContract.View mView;

    public ChooseResidentialModule(ChooseResidentialContract.View view) {
        this.mView = view;
    }

    @ActivityScope
    @Provides
    public ChooseResidentialContract.View provideView() {
        return this.mView;
    }

    @ActivityScope
    @Provides
    public ChooseResidentialContract.Model provideModel(ApiService apiService,SPUtils spUtils,ACache aCache) {
        // Constructs a new ChooseResidentialModel each time it runs; sharing a single instance per
        // activity comes from the ActivityScope on this binding.
        return new ChooseResidentialModel(apiService,spUtils,aCache);
    }
}
