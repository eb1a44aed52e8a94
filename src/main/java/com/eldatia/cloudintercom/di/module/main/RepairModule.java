/*
 * Supplies a repair screen's view and model as bindings. The view handed to the constructor comes
 * back unchanged, and the model is a new RepairModel wired with the API service, SPUtils and
 * ACache.
 */
package com.eldatia.cloudintercom.di.module.main;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.di.scope.ActivityScope;
import com.eldatia.cloudintercom.mvp.contract.main.RepairContract;
import com.eldatia.cloudintercom.mvp.model.main.RepairModel;

import dagger.Provides;

@dagger.Module
public class RepairModule {
  private RepairContract.View mView;

  public RepairModule(RepairContract.View view) {
      this.mView = view;
  }

  @ActivityScope
  @Provides
  public RepairContract.View provideView() {
      return this.mView;
  }

  @ActivityScope
  @Provides
  public RepairContract.Model provideModel(ApiService apiService, SPUtils spUtils, ACache aCache) {
      return new RepairModel(apiService, spUtils, aCache);
  }
}
