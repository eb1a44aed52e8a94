/*
 * Returns a SystemMsgContract.Model by passing the current values of three providers to
 * SystemMsgModule.provideModel and throwing on null. The module and providers are set once at
 * construction. Every get call then uses that module while drawing fresh values from each
 * provider.
 */
package com.eldatia.cloudintercom.di.module.main;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.mvp.contract.main.SystemMsgContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SystemMsgModule_ProvideModelFactory
    implements Factory<SystemMsgContract.Model> {
  private final SystemMsgModule module;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SPUtils> spUtilsProvider;

  private final Provider<ACache> aCacheProvider;

  public SystemMsgModule_ProvideModelFactory(
      SystemMsgModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<SPUtils> spUtilsProvider,
      Provider<ACache> aCacheProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.spUtilsProvider = spUtilsProvider;
    this.aCacheProvider = aCacheProvider;
  }

  /**
   * The order of provider calls is API service, SPUtils, ACache, matching provideModel's
   * parameters. No result is cached, so the module method runs on each call. A null model causes
   * an exception with the given message.
   */
  @Override
  public SystemMsgContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideModel(apiServiceProvider.get(), spUtilsProvider.get(), aCacheProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation method that does nothing beyond wrapping its arguments in a new instance.
   */
  public static SystemMsgModule_ProvideModelFactory create(
      SystemMsgModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<SPUtils> spUtilsProvider,
      Provider<ACache> aCacheProvider) {
    return new SystemMsgModule_ProvideModelFactory(
        module, apiServiceProvider, spUtilsProvider, aCacheProvider);
  }

  /**
   * Route for callers that hold the actual dependencies: provideModel runs directly, with the same
   * null check.
   */
  public static SystemMsgContract.Model proxyProvideModel(
      SystemMsgModule instance, ApiService apiService, SPUtils spUtils, ACache aCache) {
    return Preconditions.checkNotNull(
        instance.provideModel(apiService, spUtils, aCache),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
