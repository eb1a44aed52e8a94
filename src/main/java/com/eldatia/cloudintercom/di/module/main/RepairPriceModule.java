/*
 * Binds a repair-price screen's view and model. The constructor's view is handed back unchanged,
 * and each model request builds a RepairPriceModel from the API service, SPUtils and ACache.
 */
package com.eldatia.cloudintercom.di.module.main;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.di.scope.ActivityScope;
import com.eldatia.cloudintercom.mvp.contract.main.RepairPriceContract;
import com.eldatia.cloudintercom.mvp.model.main.RepairPriceModel;

import dagger.Provides;

@dagger.Module
public class RepairPriceModule {
  private RepairPriceContract.View mView;

  public RepairPriceModule(RepairPriceContract.View view) {
      this.mView = view;
  }

  @ActivityScope
  @Provides
  public RepairPriceContract.View provideView() {
      return this.mView;
  }

  @ActivityScope
  @Provides
  public RepairPriceContract.Model provideModel(ApiService apiService, SPUtils spUtils, ACache aCache) {
      return new RepairPriceModel(apiService, spUtils, aCache);
  }
}
