/*
 * Provides a share-password screen's view and model. The view given at construction is returned
 * unchanged, and the model is a SharePwdModel built from the API service, SPUtils and ACache.
 */
package com.eldatia.cloudintercom.di.module.main;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.di.scope.ActivityScope;
import com.eldatia.cloudintercom.mvp.contract.main.SharePwdContract;
import com.eldatia.cloudintercom.mvp.model.main.SharePwdModel;

import dagger.Provides;

@dagger.Module
public class SharePwdModule {
  private SharePwdContract.View mView;

  public SharePwdModule(SharePwdContract.View view) {
      this.mView = view;
  }

  @ActivityScope
  @Provides
  public SharePwdContract.View provideView() {
      return this.mView;
  }

  @ActivityScope
  @Provides
  public SharePwdContract.Model provideModel(ApiService apiService, SPUtils spUtils, ACache aCache) {
      return new SharePwdModel(apiService, spUtils, aCache);
  }
}
