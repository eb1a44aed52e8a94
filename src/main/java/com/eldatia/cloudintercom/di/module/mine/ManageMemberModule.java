/*
 * Provides ManageMemberContract's View and Model to a Dagger component: the View is the instance
 * passed to the constructor, and the Model is built from shared services.
 */
package com.eldatia.cloudintercom.di.module.mine;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.di.scope.ActivityScope;
import com.eldatia.cloudintercom.mvp.contract.mine.ManageMemberContract;
import com.eldatia.cloudintercom.mvp.model.mine.ManageMemberModel;

import dagger.Provides;

@dagger.Module
public class ManageMemberModule {
    private ManageMemberContract.View mView;

    /**
     * There is no no-argument constructor, so Dagger cannot create this module, and it must be
     * passed to the component builder already carrying its view.
     */
    public ManageMemberModule(ManageMemberContract.View view) {
        mView = view;
    }

    @ActivityScope
    @Provides
    public ManageMemberContract.View provideView() {
        return mView;
    }

    @ActivityScope
    @Provides
    public ManageMemberContract.Model provideModel(ApiService apiService, SPUtils spUtils, ACache aCache) {
        // Each call builds a new ManageMemberModel from the injected ApiService, SPUtils and
        // ACache.
        return new ManageMemberModel(apiService, spUtils, aCache);
    }
}
