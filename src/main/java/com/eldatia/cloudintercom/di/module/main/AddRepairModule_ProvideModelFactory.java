/*
 * Adapts AddRepairModule.provideModel to the Factory interface. A get call pulls one value from
 * each of the three Providers, ApiService first, then SPUtils, then ACache, and forwards them to
 * the module. It throws if the module returns null. create is a static constructor shortcut.
 * proxyProvideModel runs the module method on explicit arguments with the same guard. The factory
 * holds no result between calls.
 */
package com.eldatia.cloudintercom.di.module.main;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.mvp.contract.main.AddRepairContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddRepairModule_ProvideModelFactory implements Factory<AddRepairContract.Model> {
  /**
   * The module that actually builds the model; the factory only supplies its arguments.
   */
  private final AddRepairModule module;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SPUtils> spUtilsProvider;

  private final Provider<ACache> aCacheProvider;

  public AddRepairModule_ProvideModelFactory(
      AddRepairModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<SPUtils> spUtilsProvider,
      Provider<ACache> aCacheProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.spUtilsProvider = spUtilsProvider;
    this.aCacheProvider = aCacheProvider;
  }

  @Override
  public AddRepairContract.Model get() {
    // If provideModel returns null, checkNotNull raises a NullPointerException with this message
    // instead of passing null on to callers.
    return Preconditions.checkNotNull(
        module.provideModel(apiServiceProvider.get(), spUtilsProvider.get(), aCacheProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AddRepairModule_ProvideModelFactory create(AddRepairModule module,
      Provider<ApiService> apiServiceProvider, Provider<SPUtils> spUtilsProvider,
      Provider<ACache> aCacheProvider) {
    return new AddRepairModule_ProvideModelFactory(module, apiServiceProvider, spUtilsProvider, aCacheProvider);
  }

  public static AddRepairContract.Model proxyProvideModel(AddRepairModule instance,
      ApiService apiService, SPUtils spUtils, ACache aCache) {
    // Bypasses Providers entirely: the caller supplies ready instances, and the result still must
    // be non-null.
    return Preconditions.checkNotNull(instance.provideModel(apiService, spUtils, aCache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
