/*
 * Builds a ProclaimContract.Model on demand by passing the current values of three providers to
 * ProclaimModule.provideModel and refusing a null result. The module and the providers are fixed
 * at construction. Each get call therefore reaches the same module but pulls a fresh value from
 * each provider.
 */
package com.eldatia.cloudintercom.di.module.main;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.mvp.contract.main.ProclaimContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProclaimModule_ProvideModelFactory
    implements Factory<ProclaimContract.Model> {
  private final ProclaimModule module;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SPUtils> spUtilsProvider;

  private final Provider<ACache> aCacheProvider;

  public ProclaimModule_ProvideModelFactory(
      ProclaimModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<SPUtils> spUtilsProvider,
      Provider<ACache> aCacheProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.spUtilsProvider = spUtilsProvider;
    this.aCacheProvider = aCacheProvider;
  }

  /**
   * The providers are queried in parameter order: API service, SPUtils, then ACache. This class
   * stores no result, so every call runs provideModel again. A null model raises an exception with
   * the quoted message instead of being returned.
   */
  @Override
  public ProclaimContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideModel(apiServiceProvider.get(), spUtilsProvider.get(), aCacheProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static construction entry that does no work besides wrapping the four arguments.
   */
  public static ProclaimModule_ProvideModelFactory create(
      ProclaimModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<SPUtils> spUtilsProvider,
      Provider<ACache> aCacheProvider) {
    return new ProclaimModule_ProvideModelFactory(
        module, apiServiceProvider, spUtilsProvider, aCacheProvider);
  }

  /**
   * Lets a caller that already holds the three dependencies call provideModel directly, without
   * any providers, under the same null check.
   */
  public static ProclaimContract.Model proxyProvideModel(
      ProclaimModule instance, ApiService apiService, SPUtils spUtils, ACache aCache) {
    return Preconditions.checkNotNull(
        instance.provideModel(apiService, spUtils, aCache),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
