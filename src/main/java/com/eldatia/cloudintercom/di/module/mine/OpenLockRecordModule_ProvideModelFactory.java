/*
 * Produces OpenLockRecordContract.Model objects by delegating to
 * OpenLockRecordModule.provideModel, which constructs an OpenLockRecordModel. The constructor or
 * create records the module and three providers. get() asks each provider for its object on every
 * call and passes ApiService, SPUtils and ACache in that order.
 */
package com.eldatia.cloudintercom.di.module.mine;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.mvp.contract.mine.OpenLockRecordContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OpenLockRecordModule_ProvideModelFactory
    implements Factory<OpenLockRecordContract.Model> {
  /**
   * Must be set before get(), since a null module fails there with NullPointerException.
   */
  private final OpenLockRecordModule module;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SPUtils> spUtilsProvider;

  private final Provider<ACache> aCacheProvider;

  public OpenLockRecordModule_ProvideModelFactory(
      OpenLockRecordModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<SPUtils> spUtilsProvider,
      Provider<ACache> aCacheProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.spUtilsProvider = spUtilsProvider;
    this.aCacheProvider = aCacheProvider;
  }

  @Override
  public OpenLockRecordContract.Model get() {
    // Each call builds a new OpenLockRecordModel because this class keeps none. A null return
    // makes checkNotNull throw NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideModel(apiServiceProvider.get(), spUtilsProvider.get(), aCacheProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor.
   */
  public static OpenLockRecordModule_ProvideModelFactory create(
      OpenLockRecordModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<SPUtils> spUtilsProvider,
      Provider<ACache> aCacheProvider) {
    return new OpenLockRecordModule_ProvideModelFactory(
        module, apiServiceProvider, spUtilsProvider, aCacheProvider);
  }

  /**
   * No providers are involved: the caller's arguments reach provideModel unchanged and face the
   * same null check as get().
   */
  public static OpenLockRecordContract.Model proxyProvideModel(
      OpenLockRecordModule instance,
      ApiService apiService,
      SPUtils SPUtils,
      ACache aCache) {
    return Preconditions.checkNotNull(
        instance.provideModel(apiService, SPUtils, aCache),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
