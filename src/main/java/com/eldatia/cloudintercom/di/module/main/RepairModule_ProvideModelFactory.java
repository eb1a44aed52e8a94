/*
 * Produces a RepairContract.Model by forwarding three provider values into
 * RepairModule.provideModel and rejecting null. The module and providers are captured once in the
 * constructor. Afterwards, each get call reuses that module while asking every provider anew.
 */
package com.eldatia.cloudintercom.di.module.main;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.mvp.contract.main.RepairContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepairModule_ProvideModelFactory
    implements Factory<RepairContract.Model> {
  private final RepairModule module;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SPUtils> spUtilsProvider;

  private final Provider<ACache> aCacheProvider;

  public RepairModule_ProvideModelFactory(
      RepairModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<SPUtils> spUtilsProvider,
      Provider<ACache> aCacheProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.spUtilsProvider = spUtilsProvider;
    this.aCacheProvider = aCacheProvider;
  }

  /**
   * Arguments are fetched in the order API service, SPUtils, ACache, matching provideModel's
   * parameters. Since nothing is cached here, each call constructs through the module again. A
   * null return throws with the given message rather than reaching the caller.
   */
  @Override
  public RepairContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideModel(apiServiceProvider.get(), spUtilsProvider.get(), aCacheProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation method that only wraps its arguments in a new instance.
   */
  public static RepairModule_ProvideModelFactory create(
      RepairModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<SPUtils> spUtilsProvider,
      Provider<ACache> aCacheProvider) {
    return new RepairModule_ProvideModelFactory(
        module, apiServiceProvider, spUtilsProvider, aCacheProvider);
  }

  /**
   * Direct route to provideModel for callers holding concrete dependencies rather than providers.
   * The same non-null rule is enforced.
   */
  public static RepairContract.Model proxyProvideModel(
      RepairModule instance, ApiService apiService, SPUtils spUtils, ACache aCache) {
    return Preconditions.checkNotNull(
        instance.provideModel(apiService, spUtils, aCache),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
