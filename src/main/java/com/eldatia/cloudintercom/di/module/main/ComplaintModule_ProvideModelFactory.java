/*
 * Adapts ComplaintModule.provideModel to Factory. On get it obtains ApiService, SPUtils and ACache
 * from their Providers, in that order, passes them to the module, and throws if the result is
 * null. create is the static way to build the factory. proxyProvideModel invokes the module on
 * explicit arguments with the same check. Because nothing is stored after a call, each get returns
 * whatever the module produces at that moment.
 */
package com.eldatia.cloudintercom.di.module.main;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.mvp.contract.main.ComplaintContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ComplaintModule_ProvideModelFactory implements Factory<ComplaintContract.Model> {
  /**
   * Supplies the provideModel implementation; this factory only gathers its inputs.
   */
  private final ComplaintModule module;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SPUtils> spUtilsProvider;

  private final Provider<ACache> aCacheProvider;

  public ComplaintModule_ProvideModelFactory(
      ComplaintModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<SPUtils> spUtilsProvider,
      Provider<ACache> aCacheProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.spUtilsProvider = spUtilsProvider;
    this.aCacheProvider = aCacheProvider;
  }

  @Override
  public ComplaintContract.Model get() {
    // A null from provideModel triggers a NullPointerException carrying this message, since the
    // binding is not Nullable.
    return Preconditions.checkNotNull(
        module.provideModel(apiServiceProvider.get(), spUtilsProvider.get(), aCacheProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ComplaintModule_ProvideModelFactory create(ComplaintModule module,
      Provider<ApiService> apiServiceProvider, Provider<SPUtils> spUtilsProvider,
      Provider<ACache> aCacheProvider) {
    return new ComplaintModule_ProvideModelFactory(module, apiServiceProvider, spUtilsProvider, aCacheProvider);
  }

  public static ComplaintContract.Model proxyProvideModel(ComplaintModule instance,
      ApiService apiService, SPUtils spUtils, ACache aCache) {
    // Takes already-resolved collaborators instead of Providers and enforces the same non-null
    // result.
    return Preconditions.checkNotNull(instance.provideModel(apiService, spUtils, aCache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
