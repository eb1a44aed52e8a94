/*
 * Dagger module that supplies the UserInfoContract.View handed to its constructor and creates a
 * UserInfoModel from ApiService, SPUtils and ACache, both under ActivityScope.
 */
package com.eldatia.cloudintercom.di.module.mine;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.di.scope.ActivityScope;
import com.eldatia.cloudintercom.mvp.contract.mine.UserInfoContract;
import com.eldatia.cloudintercom.mvp.model.mine.UserInfoModel;

import dagger.Provides;

@dagger.Module
//构建UserInfoModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
public class UserInfoModule {
    private UserInfoContract.View mView;

    public UserInfoModule(UserInfoContract.View view) {
        this.mView = view;
    }

    /**
     * Returns the same View object every time, fixed when the module is built.
     */
    @ActivityScope
    @Provides
    public UserInfoContract.View provideView() {
        return this.mView;
    }

    /**
     * Scoped, so there is one UserInfoModel per ActivityScope component.
     */
    @ActivityScope
    @Provides
    public UserInfoContract.Model provideModel(ApiService apiService, SPUtils SPUtils, ACache aCache) {
        return new UserInfoModel(apiService, SPUtils, aCache);
    }
}
