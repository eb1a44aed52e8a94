/*
 * Gives a Dagger component the ChooseNotCallContract View and Model: the View is whatever instance
 * the constructor received, and the Model is constructed from shared services.
 */
package com.eldatia.cloudintercom.di.module.mine;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.di.scope.ActivityScope;
import com.eldatia.cloudintercom.mvp.contract.mine.ChooseNotCallContract;
import com.eldatia.cloudintercom.mvp.model.mine.ChooseNotCallModel;

import dagger.Provides;

@dagger.Module
public class ChooseNotCallModule {
    private ChooseNotCallContract.View mView;

    /**
     * Lacking a no-argument constructor, this module cannot be created by Dagger and must be
     * handed to the component builder together with its view.
     */
    public ChooseNotCallModule(ChooseNotCallContract.View view) {
        mView = view;
    }

    @ActivityScope
    @Provides
    public ChooseNotCallContract.View provideView() {
        return mView;
    }

    @ActivityScope
    @Provides
    public ChooseNotCallContract.Model provideModel(ApiService apiService, SPUtils spUtils, ACache aCache) {
        // Each invocation constructs a new ChooseNotCallModel from the three injected
        // dependencies.
        return new ChooseNotCallModel(apiService, spUtils, aCache);
    }
}
