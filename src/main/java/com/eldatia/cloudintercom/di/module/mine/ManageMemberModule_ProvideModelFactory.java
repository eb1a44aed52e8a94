/*
 * Hands ManageMemberContract.Model objects to Dagger by calling ManageMemberModule.provideModel.
 * Each get() pulls an ApiService, SPUtils and ACache from the stored providers and passes them in
 * that order. proxyProvideModel makes the same call with objects already in hand.
 */
package com.eldatia.cloudintercom.di.module.mine;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.mvp.contract.mine.ManageMemberContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManageMemberModule_ProvideModelFactory
    implements Factory<ManageMemberContract.Model> {
  private final ManageMemberModule module;

  /**
   * Each get() asks this provider again rather than keeping the first ApiService.
   */
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SPUtils> spUtilsProvider;

  private final Provider<ACache> aCacheProvider;

  public ManageMemberModule_ProvideModelFactory(
      ManageMemberModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<SPUtils> spUtilsProvider,
      Provider<ACache> aCacheProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.spUtilsProvider = spUtilsProvider;
    this.aCacheProvider = aCacheProvider;
  }

  @Override
  public ManageMemberContract.Model get() {
    // Nothing is cached, so every call runs provideModel again. A null result makes checkNotNull
    // throw NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideModel(apiServiceProvider.get(), spUtilsProvider.get(), aCacheProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor.
   */
  public static ManageMemberModule_ProvideModelFactory create(
      ManageMemberModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<SPUtils> spUtilsProvider,
      Provider<ACache> aCacheProvider) {
    return new ManageMemberModule_ProvideModelFactory(
        module, apiServiceProvider, spUtilsProvider, aCacheProvider);
  }

  /**
   * Uses the given dependencies instead of providers, with the same null check as get().
   */
  public static ManageMemberContract.Model proxyProvideModel(
      ManageMemberModule instance,
      ApiService apiService,
      SPUtils spUtils,
      ACache aCache) {
    return Preconditions.checkNotNull(
        instance.provideModel(apiService, spUtils, aCache),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
