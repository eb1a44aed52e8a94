/*
 * Adapts OpenEntranceRecordModule.provideModel to the Factory interface. On each get, ApiService,
 * SPUtils and ACache are taken from their Providers in that order and passed to the module, and a
 * null result causes an exception. create is a static shortcut for the constructor.
 * proxyProvideModel calls the module on caller-supplied objects with the same null check. The
 * class keeps only its four final references and stores no model, so every get delegates afresh to
 * provideModel.
 */
package com.eldatia.cloudintercom.di.module.main;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.mvp.contract.main.OpenEntranceRecordContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OpenEntranceRecordModule_ProvideModelFactory implements Factory<OpenEntranceRecordContract.Model> {
  /**
   * The module that builds the model; this factory reads nothing else from it.
   */
  private final OpenEntranceRecordModule module;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SPUtils> spUtilsProvider;

  private final Provider<ACache> aCacheProvider;

  public OpenEntranceRecordModule_ProvideModelFactory(
      OpenEntranceRecordModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<SPUtils> spUtilsProvider,
      Provider<ACache> aCacheProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.spUtilsProvider = spUtilsProvider;
    this.aCacheProvider = aCacheProvider;
  }

  @Override
  public OpenEntranceRecordContract.Model get() {
    // All three dependencies are resolved anew on every get; checkNotNull throws a
    // NullPointerException with this message if provideModel returns null.
    return Preconditions.checkNotNull(
        module.provideModel(apiServiceProvider.get(), spUtilsProvider.get(), aCacheProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OpenEntranceRecordModule_ProvideModelFactory create(
      OpenEntranceRecordModule module, Provider<ApiService> apiServiceProvider,
      Provider<SPUtils> spUtilsProvider, Provider<ACache> aCacheProvider) {
    return new OpenEntranceRecordModule_ProvideModelFactory(module, apiServiceProvider, spUtilsProvider, aCacheProvider);
  }

  public static OpenEntranceRecordContract.Model proxyProvideModel(
      OpenEntranceRecordModule instance, ApiService apiService, SPUtils spUtils, ACache aCache) {
    // Takes already-resolved dependencies rather than Providers, and the returned model must still
    // be non-null.
    return Preconditions.checkNotNull(instance.provideModel(apiService, spUtils, aCache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
