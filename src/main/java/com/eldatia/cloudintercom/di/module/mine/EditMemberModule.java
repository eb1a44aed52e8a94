/*
 * Hands a Dagger component EditMemberContract's View and Model: the View is the constructor's
 * argument, and the Model is built from shared services.
 */
package com.eldatia.cloudintercom.di.module.mine;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.di.scope.ActivityScope;
import com.eldatia.cloudintercom.mvp.contract.mine.EditMemberContract;
import com.eldatia.cloudintercom.mvp.model.mine.EditMemberModel;

import dagger.Provides;

@dagger.Module
public class EditMemberModule {
    private EditMemberContract.View mView;

    /**
     * This module has no no-argument constructor, so it must be created by the caller and passed
     * to the component builder holding its view.
     */
    public EditMemberModule(EditMemberContract.View view) {
        mView = view;
    }

    @ActivityScope
    @Provides
    public EditMemberContract.View provideView() {
        return mView;
    }

    @ActivityScope
    @Provides
    public EditMemberContract.Model provideModel(ApiService apiService, SPUtils spUtils, ACache aCache) {
        // A new EditMemberModel is built on each call from the three injected dependencies.
        return new EditMemberModel(apiService, spUtils, aCache);
    }
}
