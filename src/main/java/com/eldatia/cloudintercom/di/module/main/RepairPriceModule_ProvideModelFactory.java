/*
 * Creates a RepairPriceContract.Model by feeding the current values of three providers into
 * RepairPriceModule.provideModel and throwing if the result is null. The constructor stores the
 * module and providers, and the fields are final. Every get call therefore goes to the same module
 * with freshly fetched dependencies.
 */
package com.eldatia.cloudintercom.di.module.main;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.mvp.contract.main.RepairPriceContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepairPriceModule_ProvideModelFactory
    implements Factory<RepairPriceContract.Model> {
  private final RepairPriceModule module;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SPUtils> spUtilsProvider;

  private final Provider<ACache> aCacheProvider;

  public RepairPriceModule_ProvideModelFactory(
      RepairPriceModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<SPUtils> spUtilsProvider,
      Provider<ACache> aCacheProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.spUtilsProvider = spUtilsProvider;
    this.aCacheProvider = aCacheProvider;
  }

  /**
   * Provider values are read in the order API service, SPUtils, ACache, matching provideModel's
   * parameters. No instance is kept, so each invocation calls provideModel once more. A null model
   * raises an exception carrying the quoted message.
   */
  @Override
  public RepairPriceContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideModel(apiServiceProvider.get(), spUtilsProvider.get(), aCacheProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation method that just wraps the supplied module and providers in a new instance.
   */
  public static RepairPriceModule_ProvideModelFactory create(
      RepairPriceModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<SPUtils> spUtilsProvider,
      Provider<ACache> aCacheProvider) {
    return new RepairPriceModule_ProvideModelFactory(
        module, apiServiceProvider, spUtilsProvider, aCacheProvider);
  }

  /**
   * Bypasses providers entirely: the caller passes the module and the ready dependencies. A null
   * result is still rejected.
   */
  public static RepairPriceContract.Model proxyProvideModel(
      RepairPriceModule instance, ApiService apiService, SPUtils spUtils, ACache aCache) {
    return Preconditions.checkNotNull(
        instance.provideModel(apiService, spUtils, aCache),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
