/*
 * Turns AddComplaintModule.provideModel into a Factory. Each get resolves ApiService, SPUtils and
 * ACache from their Providers, in that order, and hands them to the module. A null result is
 * rejected. create builds the factory from a module and three Providers. proxyProvideModel skips
 * the Providers, calls the module with values already in hand, and applies the same null check.
 * Nothing is cached here, so repeated get calls return whatever provideModel returns each time.
 */
package com.eldatia.cloudintercom.di.module.main;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.mvp.contract.main.AddComplaintContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddComplaintModule_ProvideModelFactory implements Factory<AddComplaintContract.Model> {
  /**
   * Only provideModel is called on this module; its View field is not read by this factory.
   */
  private final AddComplaintModule module;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SPUtils> spUtilsProvider;

  private final Provider<ACache> aCacheProvider;

  public AddComplaintModule_ProvideModelFactory(
      AddComplaintModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<SPUtils> spUtilsProvider,
      Provider<ACache> aCacheProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.spUtilsProvider = spUtilsProvider;
    this.aCacheProvider = aCacheProvider;
  }

  @Override
  public AddComplaintContract.Model get() {
    // All three Providers are queried on every get; checkNotNull throws a NullPointerException
    // with this message if provideModel returns null, because the binding is not declared
    // Nullable.
    return Preconditions.checkNotNull(
        module.provideModel(apiServiceProvider.get(), spUtilsProvider.get(), aCacheProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AddComplaintModule_ProvideModelFactory create(AddComplaintModule module,
      Provider<ApiService> apiServiceProvider, Provider<SPUtils> spUtilsProvider,
      Provider<ACache> aCacheProvider) {
    return new AddComplaintModule_ProvideModelFactory(module, apiServiceProvider, spUtilsProvider, aCacheProvider);
  }

  public static AddComplaintContract.Model proxyProvideModel(AddComplaintModule instance,
      ApiService apiService, SPUtils spUtils, ACache aCache) {
    // Same null check as get, but the arguments come straight from the caller, so no Provider is
    // consulted.
    return Preconditions.checkNotNull(instance.provideModel(apiService, spUtils, aCache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
