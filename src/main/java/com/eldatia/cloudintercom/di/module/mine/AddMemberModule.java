/*
 * Supplies AddMemberContract's View and Model to a Dagger component: the View is the instance
 * handed to the constructor, and the Model is built from shared services.
 */
package com.eldatia.cloudintercom.di.module.mine;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.di.scope.ActivityScope;
import com.eldatia.cloudintercom.mvp.contract.mine.AddMemberContract;
import com.eldatia.cloudintercom.mvp.model.mine.AddMemberModel;

import dagger.Provides;

@dagger.Module
public class AddMemberModule {
    private AddMemberContract.View mView;

    /**
     * There is no no-argument constructor, so Dagger cannot create this module and it must be
     * passed to the component builder already holding its view.
     */
    public AddMemberModule(AddMemberContract.View view) {
        mView = view;
    }

    @ActivityScope
    @Provides
    public AddMemberContract.View provideView() {
        return mView;
    }

    @ActivityScope
    @Provides
    public AddMemberContract.Model provideModel(ApiService apiService, SPUtils spUtils, ACache aCache) {
        // Each call builds a new AddMemberModel from the three injected dependencies.
        return new AddMemberModel(apiService, spUtils, aCache);
    }
}
