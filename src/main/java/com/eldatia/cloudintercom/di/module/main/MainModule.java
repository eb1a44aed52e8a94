package com.eldatia.cloudintercom.di.module.main;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.di.scope.FragmentScope;
import com.eldatia.cloudintercom.mvp.contract.main.MainContract;
import com.eldatia.cloudintercom.mvp.model.main.MainModel;

import dagger.Provides;

/**
 * ================================================
 * Modules are where you define how to satisfy the dependencies of the graph. MainModule
 * provides the View and Model of MainContract.
 * ================================================
 */
@dagger.Module
public class MainModule {
    private MainContract.View mView;

    /**
     * Stores the view for provideView; unlike the other modules here, bindings are
     * fragment-scoped.
     */
    public MainModule(MainContract.View view) {
        this.mView = view;
    }

    @FragmentScope
    @Provides
    public MainContract.View provideView() {
        return this.mView;
    }

    /**
     * Fragment scope, so one MainModel per component tied to the fragment, not the activity.
     */
    @FragmentScope
    @Provides
    public MainContract.Model provideModel(ApiService apiService,SPUtils spUtils,ACache aCache) {
        return new MainModel(apiService,spUtils,aCache);
    }
}
