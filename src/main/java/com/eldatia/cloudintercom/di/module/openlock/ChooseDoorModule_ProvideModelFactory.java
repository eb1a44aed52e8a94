/*
 * Implements Dagger's Factory for the door-choosing model. get pulls an ApiService, SPUtils and
 * ACache from their providers on each call, passes them to ChooseDoorModule.provideModel and
 * rejects a null result. create builds the factory from the module and providers.
 * proxyProvideModel calls the module directly with instances the caller already holds.
 */
package com.eldatia.cloudintercom.di.module.openlock;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.mvp.contract.openlock.ChooseDoorContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChooseDoorModule_ProvideModelFactory implements Factory<ChooseDoorContract.Model> {
  private final ChooseDoorModule module;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SPUtils> spUtilsProvider;

  private final Provider<ACache> aCacheProvider;

  public ChooseDoorModule_ProvideModelFactory(
      ChooseDoorModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<SPUtils> spUtilsProvider,
      Provider<ACache> aCacheProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.spUtilsProvider = spUtilsProvider;
    this.aCacheProvider = aCacheProvider;
  }

  /**
   * Nothing is stored here, so each call asks every provider in argument order and builds a new
   * ChooseDoorModel. A null from provideModel throws NullPointerException with the message below
   * instead of returning.
   */
  @Override
  public ChooseDoorContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideModel(apiServiceProvider.get(), spUtilsProvider.get(), aCacheProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChooseDoorModule_ProvideModelFactory create(
      ChooseDoorModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<SPUtils> spUtilsProvider,
      Provider<ACache> aCacheProvider) {
    return new ChooseDoorModule_ProvideModelFactory(module, apiServiceProvider, spUtilsProvider, aCacheProvider);
  }

  /**
   * Applies the same null check as get but skips the providers, for callers that already have the
   * three dependencies.
   */
  public static ChooseDoorContract.Model proxyProvideModel(
      ChooseDoorModule instance, ApiService apiService, SPUtils spUtils, ACache aCache) {
    return Preconditions.checkNotNull(
        instance.provideModel(apiService, spUtils, aCache),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
