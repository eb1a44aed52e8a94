/*
 * Exposes MainModule.provideModel as a Factory. A get call resolves ApiService, SPUtils and ACache
 * from their Providers, in that order, and passes them to the module. It throws if the returned
 * model is null. create builds the factory from the module and three Providers. proxyProvideModel
 * invokes the module with explicit arguments under the same check. The factory caches nothing, so
 * each get produces a new call to provideModel.
 */
package com.eldatia.cloudintercom.di.module.main;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.mvp.contract.main.MainContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideModelFactory implements Factory<MainContract.Model> {
  /**
   * Provides the provideModel implementation; the factory supplies only its arguments.
   */
  private final MainModule module;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SPUtils> spUtilsProvider;

  private final Provider<ACache> aCacheProvider;

  public MainModule_ProvideModelFactory(
      MainModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<SPUtils> spUtilsProvider,
      Provider<ACache> aCacheProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.spUtilsProvider = spUtilsProvider;
    this.aCacheProvider = aCacheProvider;
  }

  @Override
  public MainContract.Model get() {
    // The three Providers are read again on each call, and a null model causes a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideModel(apiServiceProvider.get(), spUtilsProvider.get(), aCacheProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainModule_ProvideModelFactory create(MainModule module,
      Provider<ApiService> apiServiceProvider, Provider<SPUtils> spUtilsProvider,
      Provider<ACache> aCacheProvider) {
    return new MainModule_ProvideModelFactory(module, apiServiceProvider, spUtilsProvider, aCacheProvider);
  }

  public static MainContract.Model proxyProvideModel(MainModule instance, ApiService apiService,
      SPUtils spUtils, ACache aCache) {
    // Calls the module directly on given instances, bypassing Providers, with the identical
    // non-null requirement.
    return Preconditions.checkNotNull(instance.provideModel(apiService, spUtils, aCache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
