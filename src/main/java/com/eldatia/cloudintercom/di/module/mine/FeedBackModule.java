/*
 * Supplies FeedBackContract's View and Model to a Dagger component: the View is the instance given
 * to the constructor, and the Model is built from shared services.
 */
package com.eldatia.cloudintercom.di.module.mine;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.di.scope.ActivityScope;
import com.eldatia.cloudintercom.mvp.contract.mine.FeedBackContract;
import com.eldatia.cloudintercom.mvp.model.mine.FeedBackModel;

import dagger.Provides;

@dagger.Module
public class FeedBackModule {
    private FeedBackContract.View mView;

    /**
     * Since no no-argument constructor exists, Dagger cannot create the module; it must reach the
     * component builder already holding its view.
     */
    public FeedBackModule(FeedBackContract.View view) {
        mView = view;
    }

    @ActivityScope
    @Provides
    public FeedBackContract.View provideView() {
        return mView;
    }

    @ActivityScope
    @Provides
    public FeedBackContract.Model provideModel(ApiService apiService, SPUtils spUtils, ACache aCache) {
        // Each call constructs a separate FeedBackModel from the injected ApiService, SPUtils and
        // ACache.
        return new FeedBackModel(apiService, spUtils, aCache);
    }
}
