/*
 * Supplies a system-message screen's view and model. The constructor's view is returned unchanged,
 * and each model request produces a SystemMsgModel wired with the API service, SPUtils and ACache.
 */
package com.eldatia.cloudintercom.di.module.main;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.di.scope.ActivityScope;
import com.eldatia.cloudintercom.mvp.contract.main.SystemMsgContract;
import com.eldatia.cloudintercom.mvp.model.main.SystemMsgModel;

import dagger.Provides;

@dagger.Module
public class SystemMsgModule {
  private SystemMsgContract.View mView;

  public SystemMsgModule(SystemMsgContract.View view) {
      this.mView = view;
  }

  @ActivityScope
  @Provides
  public SystemMsgContract.View provideView() {
      return this.mView;
  }

  @ActivityScope
  @Provides
  public SystemMsgContract.Model provideModel(ApiService apiService, SPUtils spUtils, ACache aCache) {
      return new SystemMsgModel(apiService, spUtils, aCache);
  }
}
