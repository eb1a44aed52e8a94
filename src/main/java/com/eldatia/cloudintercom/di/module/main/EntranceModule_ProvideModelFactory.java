/*
 * Wraps EntranceModule.provideModel in a Factory. Each get draws ApiService, SPUtils and ACache
 * from their Providers in that order, forwards them to the module, and rejects a null result.
 * create builds the factory from a module and three Providers. proxyProvideModel calls the module
 * with values already resolved and keeps the same guard. No model is retained between calls, so
 * repeated get calls produce repeated provideModel calls.
 */
package com.eldatia.cloudintercom.di.module.main;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.mvp.contract.main.EntranceContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EntranceModule_ProvideModelFactory implements Factory<EntranceContract.Model> {
  /**
   * The module whose provideModel creates the EntranceModel; its View field goes unused here.
   */
  private final EntranceModule module;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SPUtils> spUtilsProvider;

  private final Provider<ACache> aCacheProvider;

  public EntranceModule_ProvideModelFactory(
      EntranceModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<SPUtils> spUtilsProvider,
      Provider<ACache> aCacheProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.spUtilsProvider = spUtilsProvider;
    this.aCacheProvider = aCacheProvider;
  }

  @Override
  public EntranceContract.Model get() {
    // Every get queries all three Providers; checkNotNull throws a NullPointerException with this
    // message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideModel(apiServiceProvider.get(), spUtilsProvider.get(), aCacheProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EntranceModule_ProvideModelFactory create(EntranceModule module,
      Provider<ApiService> apiServiceProvider, Provider<SPUtils> spUtilsProvider,
      Provider<ACache> aCacheProvider) {
    return new EntranceModule_ProvideModelFactory(module, apiServiceProvider, spUtilsProvider, aCacheProvider);
  }

  public static EntranceContract.Model proxyProvideModel(EntranceModule instance,
      ApiService apiService, SPUtils spUtils, ACache aCache) {
    // Skips Providers and works on caller-supplied instances, still requiring a non-null model.
    return Preconditions.checkNotNull(instance.provideModel(apiService, spUtils, aCache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
