/*
 * Dagger module that returns the View passed to its constructor and builds a MineModel from
 * ApiService, SPUtils and ACache, both under FragmentScope.
 */
package com.eldatia.cloudintercom.di.module.mine;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.di.scope.FragmentScope;
import com.eldatia.cloudintercom.mvp.contract.mine.MineContract;
import com.eldatia.cloudintercom.mvp.model.mine.MineModel;

import dagger.Provides;

@dagger.Module
//构建MineModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
public class MineModule {
    private MineContract.View mView;

    public MineModule(MineContract.View view) {
        this.mView = view;
    }

    @FragmentScope
    @Provides
    public MineContract.View provideView() {
        return this.mView;
    }

    /**
     * A FragmentScope component calls this once and reuses the MineModel, although each run of the
     * method itself creates a new one.
     */
    @FragmentScope
    @Provides
    public MineContract.Model provideModel(ApiService api, SPUtils spUtils, ACache aCache) {
        return new MineModel(api, spUtils, aCache);
    }
}
