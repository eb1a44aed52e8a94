/*
 * Supplies the door-choosing screen's view and model to a Dagger graph. Both bindings carry
 * ActivityScope, so a component with that scope hands out one instance of each.
 */
package com.eldatia.cloudintercom.di.module.openlock;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.di.scope.ActivityScope;
import com.eldatia.cloudintercom.mvp.contract.openlock.ChooseDoorContract;
import com.eldatia.cloudintercom.mvp.model.openlock.ChooseDoorModel;

import dagger.Module;
import dagger.Provides;

@Module
public class ChooseDoorModule {

    private ChooseDoorContract.View mView;

    /**
     * The view comes in through this constructor because the graph cannot build it, and
     * provideView returns this same reference.
     */
    public ChooseDoorModule(ChooseDoorContract.View view) {
        mView = view;
    }

    @ActivityScope
    @Provides
    public ChooseDoorContract.View provideView() {
        return mView;
    }

    @ActivityScope
    @Provides
    public ChooseDoorContract.Model provideModel(ApiService apiService, SPUtils spUtils, ACache aCache) {
        return new ChooseDoorModel(apiService, spUtils, aCache);
    }

}
